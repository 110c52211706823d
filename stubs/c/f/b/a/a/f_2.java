// Stand-in for Google Mobile Ads' AdSize (minified c.f.b.a.a.f_2): a width and height in dp.
package c.f.b.a.a;

import android.content.Context;

public class f_2 {
    public final int width;
    public final int height;

    public f_2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Anchored adaptive banner size for the given width in dp (standard 50 dp banner height). */
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
