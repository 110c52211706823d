// Stand-in for the download manager's OkHttp downloader (minified c.d.a.p): holds the HTTP client.
package c.d.a;

import e.s;

public class p {
    public final s a;

    public p(s client) {
        this.a = client;
    }
}
