/*
 * Backs a font picker in which each position is an asset path in fontPaths. getView renders white,
 * centred "Abc" text in that typeface, reusing a recycled TextView when it is given one.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * One "Abc" sample per font asset path.
 */
public class FontAdapter extends BaseAdapter {
    public final Context context;
    public final String[] fontPaths;

    public FontAdapter(Context context, String[] fontPaths) {
        this.context = context;
        this.fontPaths = fontPaths;
    }

    @Override
    public int getCount() {
        return fontPaths.length;
    }

    @Override
    public Object getItem(int position) {
        return fontPaths[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast assumes recycled views are the TextViews this method creates.
        TextView sample = convertView != null ? (TextView) convertView : new TextView(context);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        sample.setPadding(pad, pad, pad, pad);
        sample.setGravity(Gravity.CENTER);
        sample.setTextColor(Color.WHITE);
        // 20 is read as sp, so the sample follows the user's font scale.
        sample.setTextSize(20);
        sample.setText("Abc");
        // A typeface is loaded from assets on every call; a path not found in assets makes
        // createFromAsset throw.
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontPaths[position]));
        return sample;
    }
}
