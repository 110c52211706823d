/*
 * Shows one album's images as square grid cells built in code. The creating b makes a padded,
 * centre-cropped ImageView. The binding b passes the file's path and the cell to c.c.a.b_2 and
 * sets a tap that calls the activity's onImageClicked. albumFiles is public and filled from
 * outside.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.velritec.magicvideomaker.APPModalClass.AlbumFile;
import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;

import java.util.ArrayList;

/**
 * The gallery grid: one square cell per image of the current album; a tap hands the position to
 * the activity.
 */
public class AlbumGridAdapter extends RecyclerView.f_2
{
    public final GallerySelectImageActivity activity;
    public ArrayList<AlbumFile> albumFiles = new ArrayList<>();

    public AlbumGridAdapter(GallerySelectImageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int a()
    {
        // A null list counts as empty rather than failing.
        return albumFiles == null ? 0 : albumFiles.size();
    }

    @Override
    public RecyclerView.b0 b(ViewGroup parent, int viewType)
    {
        // Height follows the width the grid gives the cell.
        ImageView imageView = new ImageView(parent.getContext())
        {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
            {
                // Measuring with the width spec twice makes each cell as tall as it is wide: a 120
                // px column gives a 120 px tall cell.
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        };
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // 2dp in pixels, truncated: at density 2.75 the padding is 5 px.
        int pad = (int) (2 * parent.getResources().getDisplayMetrics().density);
        imageView.setPadding(pad, pad, pad, pad);
        return new RecyclerView.b0(imageView) {};
    }

    @Override
    public void b(RecyclerView.b0 holder, final int position)
    {
        ImageView imageView = (ImageView) holder.a_5;
        c.c.a.b_2.b(activity).a(albumFiles.get(position).path).a(imageView);
        imageView.setOnClickListener(v -> activity.onImageClicked(position));
    }
}
