/*
 * Backs a grid of colour swatches with plain Views. Each position is one int in colors, and
 * getItem boxes it. getView reuses a recycled view when it is given one, resizes it and sets its
 * background.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * Colour swatches for a grid: a 40dp square per colour.
 */
public class ColorAdapter extends BaseAdapter {
    public final Context context;
    public final int[] colors;

    public ColorAdapter(Context context, int[] colors) {
        this.context = context;
        this.colors = colors;
    }

    @Override
    public int getCount() {
        return colors.length;
    }

    @Override
    public Object getItem(int position) {
        // Returned as a boxed Integer holding the colour int.
        return colors[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View swatch = convertView != null ? convertView : new View(context);
        // 40dp in pixels, truncated; at density 2.0 each swatch is 80 × 80 px.
        int size = (int) (40 * context.getResources().getDisplayMetrics().density);
        swatch.setLayoutParams(new AbsListView.LayoutParams(size, size));
        swatch.setBackgroundColor(colors[position]);
        return swatch;
    }
}
