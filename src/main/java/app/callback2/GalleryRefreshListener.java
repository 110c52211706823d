/*
 * Click handler for GallerySelectImageActivity that calls onDoneClicked on each click, ignoring
 * which view was clicked and doing nothing else.
 */
package app.callback2;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;

public class GalleryRefreshListener implements View.OnClickListener {
    public final GallerySelectImageActivity activity;

    public GalleryRefreshListener(GallerySelectImageActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onDoneClicked();

    }
}
