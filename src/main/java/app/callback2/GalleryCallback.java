/*
 * Subclass of c.f.b.a.a.c_2 for GallerySelectImageActivity whose a() opens CreatingVideoActivity
 * with the chosen images; d() and e() are empty.
 */
package app.callback2;

import android.content.Intent;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;

import org.parceler.Parcels;

public class GalleryCallback extends c.f.b.a.a.c_2 {
    public final GallerySelectImageActivity activity;

    public GalleryCallback(GallerySelectImageActivity galleryActivity) {
        this.activity = galleryActivity;
    }

    @Override
    public void a() {
        // Proceeds only when pendingAction is 0; selectedPaths are wrapped into the
        // imageArray extra, and the result comes back under 1111.
        if (activity.pendingAction == 0) {
            Intent intent = new Intent(activity, CreatingVideoActivity.class);
            // Parcels.wrap from Parceler turns selectedPaths into a Parcelable so it can travel as
            // an Intent extra; the list is read as it stands when a() runs.
            intent.putExtra("imageArray", Parcels.wrap(activity.selectedPaths));
            activity.startActivityForResult(intent, 1111);
        }
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}
