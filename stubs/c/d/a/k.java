// Stand-in for the download manager's download request (minified c.d.a.k) and its builder.
package c.d.a;

import android.net.Uri;

public class k {
    final Uri uri;
    final String destination;
    final a_2 callback;

    public k(b_2 builder, Object tag) {
        uri = builder.b;
        destination = builder.f;
        callback = builder.j;
    }

    /**
     * Builder. Besides the url, destination and callback, the original's retry count (c_4), intervals in ms
     * (d, h), priority (g) and flag (i) are kept but not used: this stand-in downloads once.
     */
    public static class b_2 {
        public Uri b;
        public int c_4;
        public long d;
        public long h;
        public q g;
        public int i;
        public String f;
        public a_2 j;
    }
}
