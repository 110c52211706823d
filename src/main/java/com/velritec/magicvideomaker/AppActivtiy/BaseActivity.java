package com.velritec.magicvideomaker.AppActivtiy;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.StorageHelper;
import app.helper.AppHelper;

import c.f.b.a.a.p;
import c.f.b.a.a.s.i;
import c.f.b.a.e.a.k4;

import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.velritec.magicvideomaker.R;

/**
 * Common base of the app's screens: storage permissions, the app folders, the system image picker,
 * the native ad's views and the hooks the screens override.
 */
public class BaseActivity extends AppCompatActivity {

    public enum ActivityAction {NONE, SELECT_IMAGE, CREATE_VIDEO, SAVED_VIDEO}

    public boolean selectingOneImage;

    public void initBase() {
        requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE"}, 1);
    }

    public void setSelectingOneImage(boolean selectingOneImage) {
        this.selectingOneImage = selectingOneImage;
    }

    public void openGallery() {
        openGallery(selectingOneImage);
    }

    /**
     * Starts the system picker; the picked image comes back to onActivityResult as request 1.
     */
    public void openGallery(boolean selectingOneImage) {
        this.selectingOneImage = selectingOneImage;
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, 1);
    }

    public void onPermissionGranted() {
        StorageHelper.createFolders(this);
        AppHelper.workFolder(this);
        AppHelper.templatesFolder(this);
        AppHelper.downloadFolder(this);
    }

    /**
     * Binds each native ad asset to its view. Views for missing text assets are made INVISIBLE so
     * the layout keeps its space, while a missing icon uses GONE.
     */
    public void populateNativeAdView(i nativeAd, UnifiedNativeAdView adView) {

        // Set the media view.
        adView.setMediaView(adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.e());

        // Optional assets are hidden when the ad does not provide them.
        if (nativeAd.c() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.c());
        }

        if (nativeAd.d() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.d());
        }

        // The icon is read through the k4 fields, so this cast assumes the ad is a k4.
        if (((k4) nativeAd).c_4 == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(((k4) nativeAd).c_4.b);
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.f() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.f());
        }

        if (nativeAd.h() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.h());
        }

        if (nativeAd.g() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAd.g().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.b() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.b());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }

        // Register the populated view with the native ad.
        adView.setNativeAd(nativeAd);

        // Video controller of the ad.
        p vc = nativeAd.i();

        // Attach lifecycle callbacks when the ad has video content.
        if (vc.a()) {
            vc.a(new p.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }

    public void onGalleryOpened() {
    }

    public void createVideo() {
    }

    public void onDelayedDone() {
    }

    public void openFinalScreen() {
    }
}
