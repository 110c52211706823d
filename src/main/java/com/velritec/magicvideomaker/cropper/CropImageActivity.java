/*
 * Reads the source uri and CropImageOptions from the launching intent's bundle, decodes the image
 * once in onCreate and shows it in CropImageView with the options' aspect. The crop button calls
 * crop, which cuts the area from CropImageView.cropRect out of the decoded bitmap and writes it to
 * a temp JPEG in the cache directory. crop then ends through finishWith, so success and failure
 * both carry a CropResult under "CROP_IMAGE_EXTRA_RESULT".
 */
package com.velritec.magicvideomaker.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.velritec.magicvideomaker.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Crops the source picture to the largest centred area of the options' aspect and returns the
 * JPEG's uri in a CropResult (RESULT_OK), or the error (204); cancel and back give RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    public Uri source;
    public CropImageOptions options;
    public Bitmap bitmap;
    public CropImageView cropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        Bundle bundle = getIntent().getBundleExtra("CROP_IMAGE_EXTRA_BUNDLE");
        source = bundle.getParcelable("CROP_IMAGE_EXTRA_SOURCE");
        options = bundle.getParcelable("CROP_IMAGE_EXTRA_OPTIONS");

        // file: uris are opened as paths and any other scheme goes through the ContentResolver;
        // try-with-resources closes the stream on every path.
        try (InputStream in = "file".equals(source.getScheme())
                ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
        }

        cropImageView = findViewById(R.id.crop_image_view);
        cropImageView.setAspectRatio(options.aspectRatioX, options.aspectRatioY);
        cropImageView.setImageBitmap(bitmap);

        findViewById(R.id.btn_crop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                crop();
            }
        });
        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    public void crop() {
        try {
            // A null bitmap becomes an IOException, so it takes the same error-result path as a
            // write failure.
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            Rect area = CropImageView.cropRect(bitmap.getWidth(), bitmap.getHeight(), options.aspectRatioX, options.aspectRatioY);
            // The area must lie inside the bitmap; otherwise createBitmap throws
            // IllegalArgumentException, which the catch below turns into an error result.
            Bitmap cropped = Bitmap.createBitmap(bitmap, area.left, area.top, area.width(), area.height());
            // createTempFile picks a unique name, so repeated crops do not overwrite each other's
            // files.
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // compress returns false instead of throwing when it cannot encode, and that case
                // is turned into an IOException.
                if (!cropped.compress(Bitmap.CompressFormat.JPEG, options.outputQuality, out)) {
                    throw new IOException("Cannot write " + file);
                }
            }
            finishWith(RESULT_OK, new CropImageView.CropResult(Uri.fromFile(file), null));
        } catch (IOException | RuntimeException e) {
            // 204 is this activity's error result code; here the CropResult carries the exception
            // and no uri.
            finishWith(204, new CropImageView.CropResult(null, e));
        }
    }

    public void finishWith(int resultCode, CropImageView.CropResult result) {
        // setResult must come before finish for the caller to receive the code and the data.
        setResult(resultCode, new Intent().putExtra("CROP_IMAGE_EXTRA_RESULT", result));
        finish();
    }
}
