// Stand-in for Google Mobile Ads' client singleton (minified c.f.b.a.e.a.pf2): its factory makes native
// ad loader builders (pf2.j.b.a(context, unitId, new la())).
package c.f.b.a.e.a;

import android.content.Context;

public class pf2 {
    public static final pf2 j = new pf2();

    public final a_2 b = new a_2();

    public static class a_2 {
        public ag2 a(Context context, String adUnitId, la adapterCreator) {
            return new ag2();
        }
    }
}
