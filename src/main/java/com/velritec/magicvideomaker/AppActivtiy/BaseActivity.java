package com.velritec.magicvideomaker.AppActivtiy;

import android.content.Intent;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import app.helper.StorageHelper;

import c.f.b.a.e.a.qt1;

/**
 * Common base of the app's screens: storage permissions, the app folders, the system image picker
 * and the hooks the screens override.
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
        qt1.a(this);
        qt1.b(this);
        qt1.c(this);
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
