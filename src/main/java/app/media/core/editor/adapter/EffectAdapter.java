/*
 * Feeds an effect list with vertical items built in code: a 64dp centre-cropped thumbnail from the
 * EffectItem's imageRes, then a small white label. Positions map straight to indexes in items, and
 * the item id is the position.
 */
package app.media.core.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.media.core.editor.model.EffectItem;

import java.util.ArrayList;

/**
 * Effect list items: the item's thumbnail over its label ("Original", then "Effect n").
 */
public class EffectAdapter extends BaseAdapter
{
    public final Context context;
    public final ArrayList<EffectItem> items;

    public EffectAdapter(Context context, ArrayList<EffectItem> items)
    {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Sizes below are dp times this density; at 3.0, 64dp is 192 px.
        float density = context.getResources().getDisplayMetrics().density;
        // A new layout is built on every call; convertView is not reused.
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        // Padding is 4dp on left, top and right; the bottom gets none.
        item.setPadding((int) (4 * density), (int) (4 * density), (int) (4 * density), 0);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setImageResource(items.get(position).imageRes);
        item.addView(image, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        TextView label = new TextView(context);
        // Position 0 reads "Original"; position 3 reads "Effect 3".
        label.setText(position == 0 ? "Original" : "Effect " + position);
        label.setTextColor(Color.WHITE);
        label.setTextSize(11);
        item.addView(label);
        return item;
    }
}
