/*
 * Click handler bound to one holder. A tap casts the adapter's context to CreatingVideoActivity
 * and passes holder.c() to openImageEditor; any other context type makes the cast throw
 * ClassCastException.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;

/**
 * Opens the photo editor for the image at the holder's current position.
 */
public class ImageEditClickListener implements View.OnClickListener
{
    public final SelectedImageAdapter adapter;
    public final RecyclerView.b0 holder;

    public ImageEditClickListener(SelectedImageAdapter adapter, RecyclerView.b0 holder)
    {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        ((CreatingVideoActivity) adapter.context).openImageEditor(holder.c());
    }
}
