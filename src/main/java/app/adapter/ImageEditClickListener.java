package app.adapter;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;

/**
 * Opens the photo editor for the image at the bound position.
 */
public class ImageEditClickListener implements View.OnClickListener
{
    public final SelectedImageAdapter adapter;
    public final int position;

    public ImageEditClickListener(SelectedImageAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        ((CreatingVideoActivity) adapter.context).openImageEditor(position);
    }
}
