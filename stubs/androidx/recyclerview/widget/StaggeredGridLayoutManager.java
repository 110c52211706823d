// Stand-in for AndroidX StaggeredGridLayoutManager: spanCount lanes, each item goes to the
// shortest lane.
package androidx.recyclerview.widget;

public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spans = spanCount;
        this.orientation = orientation;
    }

    @Override
    int lane(int i, int[] ends) {
        int k = 0;
        for (int j = 1; j < ends.length; j++) if (ends[j] < ends[k]) k = j;
        return k;
    }
}
