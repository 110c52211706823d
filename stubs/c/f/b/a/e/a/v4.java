// Stand-in for Google Mobile Ads' unified native ad listener wrapper (minified c.f.b.a.e.a.v4).
package c.f.b.a.e.a;

import c.f.b.a.a.s.i;

public class v4 {
    public final i.a_2 a;

    public v4(i.a_2 listener) {
        this.a = listener;
    }
}
