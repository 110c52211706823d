// Stand-in for Google Mobile Ads' unified native ad implementation (minified c.f.b.a.e.a.k4): the icon
// field the screens read. Ads never fill, so none is ever made.
package c.f.b.a.e.a;

import android.graphics.drawable.Drawable;

import c.f.b.a.a.s.i;

public abstract class k4 extends i {
    /** Icon, or null when the ad has none. */
    public c_2 c_4;

    /** A native ad image. */
    public static class c_2 {
        public Drawable b;
    }
}
