package app.adapter;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;

/**
 * Removes the image at the bound position from the gallery's selection.
 */
public class ImageDeleteClickListener implements View.OnClickListener
{
    public final SelectedImageAdapter adapter;
    public final int position;

    public ImageDeleteClickListener(SelectedImageAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        ((GallerySelectImageActivity) adapter.context).removeSelectedImage(position);
    }
}
