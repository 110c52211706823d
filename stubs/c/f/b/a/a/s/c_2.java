// Stand-in for Google Mobile Ads' NativeAdOptions (minified c.f.b.a.a.s.c_2) and its builder.
package c.f.b.a.a.s;

import c.f.b.a.a.q;

public class c_2 {
    public final q e;

    c_2(a_2 builder) {
        this.e = builder.e;
    }

    public static class a_2 {
        /** Video options. */
        public q e;

        public c_2 a() {
            return new c_2(this);
        }
    }
}
