// Stand-in for AndroidX LinearLayoutManager: one lane, vertical or horizontal; m(int) sets the
// orientation. The reverse flag is taken and not used (the code always passes false).
package androidx.recyclerview.widget;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    public LinearLayoutManager(int orientation, boolean reverse) {
        this.orientation = orientation;
    }

    /** Sets the orientation. */
    public void m(int orientation) {
        this.orientation = orientation;
    }
}
