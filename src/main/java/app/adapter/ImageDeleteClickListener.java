/*
 * Click handler bound to one holder for its lifetime. Each tap casts the adapter's context to
 * GallerySelectImageActivity and passes holder.c() to removeSelectedImage, so that adapter must be
 * built with that activity.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;

/**
 * Removes the image at the holder's current position from the gallery's selection.
 */
public class ImageDeleteClickListener implements View.OnClickListener
{
    public final SelectedImageAdapter adapter;
    public final RecyclerView.b0 holder;

    public ImageDeleteClickListener(SelectedImageAdapter adapter, RecyclerView.b0 holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        ((GallerySelectImageActivity) adapter.context).removeSelectedImage(holder.c());
    }
}
