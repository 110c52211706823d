// Stand-in for Google Mobile Ads' AdListener wrapper (minified c.f.b.a.e.a.se2).
package c.f.b.a.e.a;

import c.f.b.a.a.c_2;

public class se2 {
    public final c_2 a;

    public se2(c_2 listener) {
        this.a = listener;
    }
}
