// Stand-in for AndroidX Fragment: host t, arguments g, view made by a(inflater, container, state).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    /** Host (set when the fragment manager shows it). */
    public a.m.a.h_2 t;
    /** Arguments. */
    public Bundle g;

    /** Creates the fragment's view (onCreateView); none by default. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return null;
    }

    /** Lifecycle hook (no-op). */
    public void x() {
    }

    public void setArguments(Bundle arguments) {
        g = arguments;
    }
}
