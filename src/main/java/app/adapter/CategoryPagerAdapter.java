/*
 * Supplies one page per category for a tabbed pager. Each page is a new FrameListFragment whose
 * arguments carry one of MainActivity's static path lists under the key arrayImage, and a second
 * switch gives the page's label. The page count comes from the constructor, not from the lists, so
 * positions 6 and up all get the anniversary list.
 */
package app.adapter;

import a.m.a.o;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.callback2.FrameListFragment;

import com.velritec.magicvideomaker.AppActivtiy.MainActivity;

import java.util.ArrayList;

public class CategoryPagerAdapter extends o {

    /**
     * The number of pages getCount reports. It is set once by the constructor and never checked
     * against the seven categories.
     */
    public int tabCount;
    public CategoryPagerAdapter(a.m.a.i fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    // Page i lists the first-set paths of category i, in the order MainActivity.onPageSelected uses
    @Override
    public Fragment getItem(int position) {
        ArrayList<String> paths;
        switch (position) {
            case 0: paths = MainActivity.trendingPaths; break;
            case 1: paths = MainActivity.popularPaths; break;
            case 2: paths = MainActivity.magicalPaths; break;
            case 3: paths = MainActivity.lovePaths; break;
            case 4: paths = MainActivity.dialoguePaths; break;
            case 5: paths = MainActivity.birthdayPaths; break;
            default: paths = MainActivity.anniversaryPaths;
        }
        // A new fragment is built on every call. The fragment reads the list under the key
        // arrayImage.
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("arrayImage", paths);
        FrameListFragment fragment = new FrameListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    // Tab title for the given page
    @Override
    public CharSequence a(int position)
    {
        // The labels match the lists getItem picks for positions 0 to 6. Any other position gets
        // null.
        switch (position)
        {
            case 0:
                return "Trending";
            case 1:
                return "Popular";
            case 2:
                return "Magical";
            case 3:
                return "Love";
            case 4:
                return "Dialogue";
            case 5:
                return "Birthday";
            case 6:
                return "Anniversary";
            default:
                return null;
        }
    }
}
