package app.adapter;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;

/**
 * Replaces the tapped image: asks the creating screen to pick a new one for its slot.
 */
public class ImageSelectClickListener implements View.OnClickListener
{
    public final SelectedImageAdapter adapter;
    public final String path;

    public ImageSelectClickListener(SelectedImageAdapter adapter, String path)
    {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View view)
    {
        ((CreatingVideoActivity) adapter.context).pickReplacementImage(adapter.paths.indexOf(path));
    }
}
