/*
 * Feeds a sticker list with ImageViews built in code, one per drawable resource id in drawableIds.
 * getItem returns that id boxed, and the item id is the position.
 */
package app.media.core.editor.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Sticker list items: each drawable in a 64dp square.
 */
public class StickerAdapter extends BaseAdapter
{
    public final Context context;
    public final ArrayList<Integer> drawableIds;

    public StickerAdapter(Context context, ArrayList<Integer> drawableIds)
    {
        this.context = context;
        this.drawableIds = drawableIds;
    }

    @Override
    public int getCount()
    {
        return drawableIds.size();
    }

    @Override
    public Object getItem(int position)
    {
        return drawableIds.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        float density = context.getResources().getDisplayMetrics().density;
        ImageView image = new ImageView(context);
        // FIT_CENTER keeps the whole sticker visible inside the square at its own aspect ratio.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int pad = (int) (4 * density);
        image.setPadding(pad, pad, pad, pad);
        image.setImageResource(drawableIds.get(position));
        // A 64dp square that includes the 4dp padding, so the drawable gets 56dp; convertView is
        // not reused.
        image.setLayoutParams(new ViewGroup.LayoutParams((int) (64 * density), (int) (64 * density)));
        return image;
    }
}
