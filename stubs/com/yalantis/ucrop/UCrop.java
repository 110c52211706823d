// Stand-in for uCrop's UCrop: hands the crop to the app's own CropImageActivity (request 69) with the source
// and a fixed aspect ratio, and reads the cropped file's Uri from its result. The destination Uri is not
// handed on (CropImageOptions has no field for it); CropImageActivity chooses the output file.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.helper.AppHelper;

import com.velritec.magicvideomaker.cropper.CropImageActivity;
import com.velritec.magicvideomaker.cropper.CropImageOptions;
import com.velritec.magicvideomaker.cropper.CropImageView;

public class UCrop {
    public static final int REQUEST_CROP = 69;

    private final Uri source;
    private final Uri destination;
    private float aspectX;
    private float aspectY;

    private UCrop(Uri source, Uri destination) {
        this.source = source;
        this.destination = destination;
    }

    public static UCrop of(Uri source, Uri destination) {
        return new UCrop(source, destination);
    }

    public UCrop withAspectRatio(float x, float y) {
        aspectX = x;
        aspectY = y;
        return this;
    }

    public void start(Activity activity) {
        CropImageOptions options = new CropImageOptions();
        options.aspectRatioX = Math.round(aspectX);
        options.aspectRatioY = Math.round(aspectY);
        options.fixAspectRatio = true;
        options.outputQuality = 100;
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", source);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options);
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /** The cropped image's Uri, or null. */
    public static Uri getOutput(Intent result) {
        CropImageView.CropResult cropResult = result == null ? null : AppHelper.getCropResult(result);
        return cropResult == null ? null : cropResult.uri;
    }
}
