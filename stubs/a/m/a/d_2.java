// Stand-in for AndroidX FragmentActivity (minified a.m.a.d_2): an Activity with a fragment manager.
package a.m.a;

import android.app.Activity;

public class d_2 extends Activity {
    private i fragments;

    public i getSupportFragmentManager() {
        if (fragments == null) fragments = new i(new h_2(this));
        return fragments;
    }
}
