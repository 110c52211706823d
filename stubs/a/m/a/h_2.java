// Stand-in for AndroidX FragmentHostCallback (minified a.m.a.h_2): holds the host activity b.
package a.m.a;

import android.app.Activity;

public class h_2 {
    public final Activity b;

    public h_2(Activity activity) {
        b = activity;
    }
}
