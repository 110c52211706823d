/*
 * Forwards a long press on a selected-image tile to the adapter's listener as onStartDrag for this
 * holder.
 */
package app.adapter;

import android.view.View;

/**
 * A long press starts dragging the tile.
 */
public class ImageLongClickListener implements View.OnLongClickListener
{
    public final SelectedImageAdapter adapter;
    public final SelectedImageAdapter.SelectedImageHolder holder;

    public ImageLongClickListener(SelectedImageAdapter adapter, SelectedImageAdapter.SelectedImageHolder holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View view)
    {
        adapter.listener.onStartDrag(holder);
        // Returning true consumes the long press, so no click fires after it.
        return true;
    }
}
