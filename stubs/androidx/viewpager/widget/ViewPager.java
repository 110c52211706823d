// Stand-in for AndroidX ViewPager: a FrameLayout that shows one page of its fragment pager adapter
// (no swiping). Pages within the offscreen limit of the current one are made once and kept.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

public class ViewPager extends FrameLayout {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private a.m.a.o adapter;
    private View[] pages = new View[0];
    private int current;
    private int offscreenLimit = 1;
    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a.m.a.o adapter) {
        removeAllViews();
        this.adapter = adapter;
        pages = new View[adapter == null ? 0 : adapter.getCount()];
        current = 0;
        populate();
    }

    public a.m.a.o getAdapter() {
        return adapter;
    }

    /** Pages kept on each side of the current one (at least 1). */
    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        item = Math.max(0, Math.min(pages.length - 1, item));
        if (item == current) return;
        current = item;
        populate();
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) listener.onPageSelected(item);
    }

    /** Makes the missing pages near the current one and shows only the current page. */
    private void populate() {
        for (int i = Math.max(0, current - offscreenLimit); i <= Math.min(pages.length - 1, current + offscreenLimit); i++) {
            if (pages[i] == null) {
                View page = adapter.instantiateItem(this, i);
                pages[i] = page != null ? page : new View(getContext());
                addView(pages[i], new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
        }
        for (int i = 0; i < pages.length; i++) {
            if (pages[i] != null) pages[i].setVisibility(i == current ? VISIBLE : GONE);
        }
    }
}
