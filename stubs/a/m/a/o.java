// Stand-in for AndroidX FragmentPagerAdapter (minified a.m.a.o): pages are fragments, each made
// once through the fragment manager.
package a.m.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class o {
    public final i fragmentManager;

    public o(i fm) {
        fragmentManager = fm;
    }

    public abstract Fragment getItem(int position);

    public abstract int getCount();

    /** Page title; none by default. */
    public CharSequence a(int position) {
        return null;
    }

    /** The view of page position's fragment, made in container. */
    public View instantiateItem(ViewGroup container, int position) {
        return fragmentManager.createView(getItem(position), container);
    }
}
