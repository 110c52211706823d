// Stand-in for AndroidX GridLayoutManager: a vertical grid of spanCount columns, filled row by row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false);
        this.spans = spanCount;
    }
}
