// Stand-in for AndroidX FragmentManager (minified a.m.a.i): gives a fragment its host and makes its view.
package a.m.a;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class i {
    public final h_2 host;

    public i(h_2 host) {
        this.host = host;
    }

    /** Attaches the fragment to the host and returns the view it makes for container. */
    public View createView(Fragment fragment, ViewGroup container) {
        fragment.t = host;
        return fragment.a(LayoutInflater.from(host.b), container, null);
    }
}
