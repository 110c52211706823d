// Stand-in for Google Mobile Ads' InterstitialAd (minified c.f.b.a.a.j): never loads, so a() is always false
// and every screen takes its direct branch.
package c.f.b.a.a;

import android.content.Context;

public class j {
    /** The internal ad: load and show. */
    public final a_2 a_5 = new a_2();
    private String adUnitId;
    private c_2 listener;

    public j(Context context) {
    }

    /** Set the ad unit id. */
    public void a(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Set the ad listener. */
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** Is loaded: never. */
    public boolean a() {
        return false;
    }

    public static class a_2 {
        /** Load: never fills. */
        public void a(Object request) {
        }

        /** Show: nothing loaded, nothing shown. */
        public void c() {
        }
    }
}
