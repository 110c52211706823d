/*
 * Click handler for GallerySelectImageActivity that calls closeScreen on each click; the clicked
 * view is ignored, so every view wired to it acts the same.
 */
package app.callback2;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;

public class GalleryDoneListener implements View.OnClickListener {

    public final GallerySelectImageActivity activity;

    public GalleryDoneListener(GallerySelectImageActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void onClick(View view) {
        activity.closeScreen();
    }
}
