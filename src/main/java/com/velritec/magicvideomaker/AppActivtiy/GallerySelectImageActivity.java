/*
 * Lets the user pick images from the device's MediaStore, crop each one to the template video's
 * aspect ratio in CropImageActivity, and store the cropped copies in the template folder before
 * they go to CreatingVideoActivity. In single-image mode the one cropped path is returned to the
 * caller as the result. In multi mode exactly selectionLimit images must be collected, a count
 * read from the template's JSON on a background task. A tap runs onImageClicked, then startCrop,
 * then the crop screen, and onActivityResult moves the crop to outputPath and appends it to
 * selectedPaths. The awaitingCrop flag blocks a second crop until the first returns.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.a.a.e_2;
import c.f.b.a.a.j;
import app.adapter.AlbumGridAdapter;
import app.adapter.SelectedImageAdapter;
import app.callback.DragStartListener;
import app.media.core.util.AppConstants;
import app.callback2.GalleryCallback;
import app.callback2.GalleryDoneListener;
import app.callback2.GalleryRefreshListener;
import app.video.core.loader.AlbumLoader;
import app.model.Dimensions;
import app.helper.AppHelper;

import com.google.gson.Gson;
import com.velritec.magicvideomaker.APPModalClass.AlbumFile;
import com.velritec.magicvideomaker.APPModalClass.AlbumFolder;
import com.velritec.magicvideomaker.R;
import com.velritec.magicvideomaker.cropper.CropImageActivity;
import com.velritec.magicvideomaker.cropper.CropImageOptions;
import com.velritec.magicvideomaker.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

public class GallerySelectImageActivity extends BaseActivity implements DragStartListener {

    /**
     * Destination of the crop in flight. startCrop sets it before launching the crop screen, and
     * onActivityResult moves the result there. It is static, so it is shared by every instance of
     * this activity.
     */
    public static String outputPath;
    public Spinner albumSpinner;
    public RecyclerView gridRecyclerView;
    /**
     * Parsed template JSON from the last file whose name contains "python". Its "images" array
     * length becomes selectionLimit.
     */
    public JSONObject pythonJson;
    public LinearLayout selectionContainer;
    public RecyclerView selectionRecyclerView;
    public RelativeLayout doneButton;
    public TextView selectedCountText;
    public ImageView backButton;
    /**
     * One Dimensions entry for each "images" element that has an "aspect" object, in array order.
     * Entries accumulate across every matching template file.
     */
    public ArrayList<Dimensions> aspectList = new ArrayList<>();
    /**
     * Read from the "SelectingOneImage" extra in onCreate. When true the selection strip is hidden
     * and the first successful crop finishes the screen.
     */
    public boolean selectingOneImage = false;
    /**
     * aspectX/aspectY hold the caller's ASPECT_X/ASPECT_Y extras. The crop screen is configured
     * only from cropAspectX/cropAspectY, which onCreate derives from the template video.
     */
    public int aspectX, aspectY, cropAspectX, cropAspectY;
    public int imageIndex;
    public ArrayList<String> albumNames;
    /**
     * Required number of images in multi mode. It stays 0 until ImageListLoadTask finishes, and
     * while it is 0 startCrop launches no multi-mode crop.
     */
    public int selectionLimit;
    public ArrayList<AlbumFolder> albumFolders;
    public Handler handler;
    public AlbumGridAdapter gridAdapter;
    public SelectedImageAdapter selectionAdapter;
    public ArrayList<AlbumFile> currentAlbumFiles;
    public int pendingAction;
    public j interstitialAd;
    /**
     * True from a multi-mode tap until the crop result, cancel or error arrives. While set,
     * further taps only show a toast.
     */
    public boolean awaitingCrop;
    /**
     * Path returned by the last successful Files.move. A null value after the move step makes
     * onActivityResult report the crop as failed.
     */
    public Path croppedFile;
    /**
     * Full paths of the cropped images, in order. Their file names follow img_<index>.jpg, so the
     * list size is also the next index.
     */
    public ArrayList<String> selectedPaths;


    /**
     * The defaults are a 16:9 crop and empty lists. The crop aspect is overwritten in onCreate
     * only when the template video can be read.
     */
    public GallerySelectImageActivity() {
        handler = new Handler();
        albumFolders = new ArrayList<>();
        aspectX = 16;
        aspectY = 9;
        cropAspectX = 16;
        cropAspectY = 9;
        imageIndex = -1;
        currentAlbumFiles = new ArrayList<>();
        awaitingCrop = false;

        albumNames = new ArrayList<>();
        pendingAction = 0;
        selectedPaths = new ArrayList<>();
    }

    public void startCrop(Uri uri) {
        StringBuilder stringBuilder = new StringBuilder();
        String path;
        // A pending path set elsewhere is used once and then cleared. In that case the builder
        // stays empty, so pendingPath is taken as the full output path unchanged.
        if (AppConstants.usePendingPath) {
            AppConstants.usePendingPath = false;
            path = AppConstants.pendingPath;
        } else {
            // The next file name comes from the current count. With two images already selected,
            // the output is <templatesFolder><templateFolderName>/img_2.jpg.
            imageIndex = selectedPaths.size();
            path = "img_" + imageIndex + ".jpg";

            stringBuilder.append(AppHelper.templatesFolder(this));
            stringBuilder.append(AppHelper.templateFolderName);
            stringBuilder.append(File.separator);
        }
        path = stringBuilder.append(path).toString();
        outputPath = path;
        // Single mode launches the crop without any limit check. Request code 203 routes the
        // result to the matching branch of onActivityResult.
        if (selectingOneImage) {
            CropImageOptions cropImageOptions = new CropImageOptions();
            cropImageOptions.aspectRatioX = cropAspectX;
            cropImageOptions.aspectRatioY = cropAspectY;
            cropImageOptions.fixAspectRatio = true;
            cropImageOptions.outputQuality = 100;
            cropImageOptions.validate();
            cropImageOptions.validate();
            Intent intent = new Intent();
            intent.setClass(this, CropImageActivity.class);
            Bundle bundle = new Bundle();
            bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
            bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
            intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
            startActivityForResult(intent, 203);
            return;
        }
        int size = selectedPaths.size();
        // Multi mode stops here when no limit is known yet (0), or when the limit has already been
        // reached, for example 3 of 3.
        if (selectionLimit == 0 || selectionLimit <= size) {
            return;
        }
        // The crop is locked to the template's aspect at full JPEG quality. The options and source
        // URI travel in a nested bundle under the CROP_IMAGE_EXTRA_* keys.
        CropImageOptions cropImageOptions = new CropImageOptions();
        cropImageOptions.aspectRatioX = cropAspectX;
        cropImageOptions.aspectRatioY = cropAspectY;
        cropImageOptions.fixAspectRatio = true;
        cropImageOptions.outputQuality = 100;
        cropImageOptions.validate();
        cropImageOptions.validate();
        Intent intent = new Intent();
        intent.setClass(this, CropImageActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri);
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", cropImageOptions);
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle);
        startActivityForResult(intent, 203);
    }

    public void onImageClicked(int position) {
        // In single mode the tapped file is cropped at once. In multi mode it is cropped only when
        // no crop is pending and the count is below the limit; with a limit of 3 and 3 selected,
        // the toast is shown instead.
        if (this.selectingOneImage) {
            startCrop(Uri.fromFile(new File(this.currentAlbumFiles.get(position).path)));
        } else if (awaitingCrop || this.selectedPaths.size() == this.selectionLimit) {
            Toast.makeText(GallerySelectImageActivity.this, "Please click done button to create video", Toast.LENGTH_SHORT).show();
        } else {
            // Set before startCrop so that a quick second tap is rejected while the crop screen
            // opens.
            this.awaitingCrop = true;
            startCrop(Uri.fromFile(new File(this.currentAlbumFiles.get(position).path)));
        }
    }

    @SuppressLint("WrongConstant")
    public void onDoneClicked() {
        // The done button does nothing in single mode, because the crop result itself ends the
        // screen there.
        if (this.selectingOneImage) {
            return;
        }
        // The count must match the limit exactly. With 2 of 3 selected, the toast reads "Please
        // select 3 images".
        if (this.selectedPaths.size() == this.selectionLimit) {
            onSelectionConfirmed(this.selectedPaths);
            return;
        }
        Toast.makeText(GallerySelectImageActivity.this, "Please select " + this.selectionLimit + " images", Toast.LENGTH_SHORT).show();
    }


    @Override
    public void createVideo() {
        // If interstitialAd exists and its a() check returns true, control passes through it
        // instead of starting CreatingVideoActivity here. Otherwise the selected paths are wrapped
        // with Parceler and sent with request code 1111.
        this.pendingAction = 0;
        if (this.interstitialAd != null && this.interstitialAd.a()) {
            this.interstitialAd.a_5.c();
        } else {
            Intent intent = new Intent(this, CreatingVideoActivity.class);
            intent.putExtra("imageArray", Parcels.wrap(this.selectedPaths));
            startActivityForResult(intent, 1111);
        }
        // onDelayedDone runs 500 ms later on a fresh Handler, not the field handler that onDestroy
        // clears.
        new Handler().postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public void run() {
                onDelayedDone();
            }
        }, 500);
    }

    @Override
    public void onDelayedDone() {

    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When video creation reports success, this screen passes RESULT_OK to its own caller and
        // closes.
        if (requestCode == 1111 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
        // Request code 69 gets the same handling as the RESULT_OK case of 203 below, reading the
        // crop URI through AppHelper.getCropResult.
        if (resultCode == RESULT_OK && requestCode == 69) {
            Uri resultUri = AppHelper.getCropResult(data).uri;
            try {
                // Files and Paths are used only on API 26 and above, and the move is skipped below
                // that.
                if (Build.VERSION.SDK_INT >= 26) {
                    File destFile = new File(outputPath);

                    // Files.move without REPLACE_EXISTING throws if the target exists, so an
                    // earlier file at outputPath is deleted first.
                    if (destFile.exists()) {

                        destFile.delete();
                    }

                    this.croppedFile = Files.move(Paths.get(resultUri.getPath()), Paths.get(outputPath));
                }
            } catch (IOException e) {
                this.croppedFile = null;
                e.printStackTrace();
            }
            // When the move succeeds, single mode returns the path as "selected_image". Multi mode
            // appends it, updates the strip, and shows a count such as "(2/3)".
            if (this.croppedFile != null) {
                this.awaitingCrop = false;

                if (outputPath != null) {
                    AppHelper.scanMedia(this, new File(outputPath));

                    if (this.selectingOneImage) {
                        Intent resultIntent = new Intent();
                        resultIntent.putExtra("selected_image", outputPath);
                        setResult(RESULT_OK, resultIntent);
                        finish();
                    } else {
                        this.selectedPaths.add(outputPath);
                        this.selectionAdapter.setPaths(this.selectedPaths);
                        this.selectedCountText.setText("Selected images : (" + this.selectedPaths.size() + "/" + this.selectionLimit + ")");
                    }
                }
            } else {
                this.awaitingCrop = false;
                Toast.makeText(GallerySelectImageActivity.this, "Failed to Crop File.", Toast.LENGTH_SHORT).show();
            }
        }
        // RESULT_CANCELED or 96 from a child screen clears the pending-crop flag, so the user
        // can tap another image.
        if (resultCode == 96 || resultCode == RESULT_CANCELED) {
            this.awaitingCrop = false;
        }
        // 203 is the request code used by startCrop. A result of RESULT_OK carries the
        // cropped file's URI, and 204 carries the crop error.
        if (requestCode == 203) {
            // The crop result is read from the returned intent before resultCode is checked. Both
            // the success and the error branch use it.
            CropImageView.CropResult cropResult = AppHelper.getCropResult(data);
            if (resultCode == RESULT_OK) {

                Uri resultUri = cropResult.uri;
                try {
                    // Same move-then-register sequence as the request-code-69 branch: delete any
                    // old target, then move the cropped file to outputPath.
                    if (Build.VERSION.SDK_INT >= 26) {
                        File destFile = new File(outputPath);

                        if (destFile.exists()) {
                            destFile.delete();
                        }

                        this.croppedFile = Files.move(Paths.get(resultUri.getPath()), Paths.get(outputPath));
                    }
                } catch (IOException e) {
                    this.croppedFile = null;
                    e.printStackTrace();
                }
                // After a successful move, awaitingCrop is cleared and the path either ends the
                // screen (single mode) or is appended to the strip and counter.
                if (this.croppedFile != null) {
                    this.awaitingCrop = false;

                    if (outputPath != null) {
                        AppHelper.scanMedia(this, new File(outputPath));
                        if (this.selectingOneImage) {
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("selected_image", outputPath);
                            setResult(RESULT_OK, resultIntent);
                            finish();
                        } else {
                            this.selectedPaths.add(outputPath);
                            this.selectionAdapter.setPaths(this.selectedPaths);
                            this.selectedCountText.setText("Selected images : (" + this.selectedPaths.size() + "/" + this.selectionLimit + ")");
                        }
                    }
                } else {
                    this.awaitingCrop = false;
                    Toast.makeText(GallerySelectImageActivity.this, "Failed to Crop File.", Toast.LENGTH_SHORT).show();
                }
            } else if (resultCode == 204) {
                // The crop failed: a toast says so, and another image may be tapped.
                Exception error = cropResult.error;
                this.awaitingCrop = false;
                Toast.makeText(GallerySelectImageActivity.this, "Failed to Crop File.", Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    @SuppressLint({"WrongThread", "WrongConstant"})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_image);
        // The interstitialAd object is built only when the field is still null, with a
        // GalleryCallback registered on it.
        if (this.interstitialAd == null) {
            this.interstitialAd = new j(this);
            this.interstitialAd.a(getString(R.string.admob_interestial_ads));
            e_2 adRequest = new e_2.a_2().a();
            this.interstitialAd.a_5.a(adRequest.a);
            this.interstitialAd.a(new GalleryCallback(this));
        }
        this.albumSpinner = findViewById(R.id.sp_album_name);
        this.gridRecyclerView = findViewById(R.id.rv_image_list);
        this.selectionContainer = findViewById(R.id.ll_select_images);
        this.selectionRecyclerView = findViewById(R.id.rv_image_selection);
        this.doneButton = findViewById(R.id.cv_done);
        // Both click listeners receive this activity. The done and back actions are defined in
        // those listener classes.
        this.doneButton.setOnClickListener(new GalleryRefreshListener(this));
        this.selectedCountText = findViewById(R.id.tv_selected_image_count);
        this.backButton = findViewById(R.id.ib_icon_back);
        this.backButton.setOnClickListener(new GalleryDoneListener(this));
        this.selectingOneImage = getIntent().getBooleanExtra("SelectingOneImage", false);
        // Single mode hides the selection strip and skips loading the limit. Missing
        // ASPECT_X/ASPECT_Y extras default to 0.
        if (this.selectingOneImage) {
            this.selectionContainer.setVisibility(View.GONE);
            this.aspectX = getIntent().getIntExtra("ASPECT_X", 0);
            this.aspectY = getIntent().getIntExtra("ASPECT_Y", 0);
        } else {
            // Multi mode reads the template JSON off the main thread. The albums below are built
            // at once, so taps can arrive before selectionLimit is set.
            new GallerySelectImageActivity.ImageListLoadTask().execute();
        }
        // The crop aspect follows the video at AppHelper.templateVideoPath: taller than wide gives 9:16, wider than tall
        // gives 16:9, and equal sides give 1:1. A missing file keeps the 16:9 default. So does
        // absent metadata, because Integer.valueOf(null) throws and the exception is caught here.
        try {


            if (new File(AppHelper.templateVideoPath).exists()) {
                Toast.makeText(GallerySelectImageActivity.this, "OK", Toast.LENGTH_SHORT).show();


                // The retriever is released in finally, even when parsing the metadata throws.
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                int width, height;
                try {
                    retriever.setDataSource(AppHelper.templateVideoPath);
                    width = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                    height = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                } finally {
                    retriever.release();
                }

                // For example, a 1080x1920 video gives height > width, so the crop becomes 9:16.
                if (height > width) {
                    cropAspectX = 9;
                    cropAspectY = 16;
                } else if (width > height) {
                    cropAspectX = 16;
                    cropAspectY = 9;
                } else {
                    cropAspectX = 1;
                    cropAspectY = 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The recycler views must exist before loadAlbums, because setupAlbumSpinner assigns files
        // to gridAdapter.
        setupRecyclerViews();
        loadAlbums();
    }

    /**
     * Builds one "all images" folder plus one folder per bucket name from a single MediaStore
     * query, on the calling thread. Each image is added to both the combined folder and its bucket
     * folder.
     */
    public void loadAlbums() {
        AlbumLoader albumLoader = new AlbumLoader();
        albumLoader.context = this;
        HashMap foldersByBucket = new HashMap();
        AlbumFolder albumFolder = new AlbumFolder();
        albumFolder.setName(getString(R.string.album_all_images));
        // Columns are read by index 0 to 6, so AlbumLoader.PROJECTION must list path, bucket name,
        // MIME type, size, width, height and date added in that order.
        Cursor cursor = albumLoader.context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, AlbumLoader.PROJECTION, null, null, null);
        // A null cursor leaves only the empty "all images" folder.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(0);
                String bucketDisplayName = cursor.getString(1);
                String mimeType = cursor.getString(2);
                long size = cursor.getLong(3);
                float width = cursor.getFloat(4);
                float height = cursor.getFloat(5);
                long addedTime = cursor.getLong(6);
                AlbumFile albumFile = new AlbumFile();
                albumFile.mediaType = 1;
                albumFile.path = path;
                albumFile.bucketDisplayName = bucketDisplayName;
                albumFile.mimeType = mimeType;
                albumFile.size = size;
                albumFile.width = width;
                albumFile.height = height;
                albumFile.addedTime = addedTime;
                albumFolder.albumFiles.add(albumFile);
                // HashMap permits a null key, so images with no bucket name share one folder whose
                // name is null.
                AlbumFolder bucketFolder = (AlbumFolder) foldersByBucket.get(bucketDisplayName);
                if (bucketFolder != null) {
                    bucketFolder.albumFiles.add(albumFile);
                } else {
                    AlbumFolder newFolder = new AlbumFolder();
                    newFolder.setName(bucketDisplayName);
                    newFolder.albumFiles.add(albumFile);
                    foldersByBucket.put(bucketDisplayName, newFolder);
                }
            }
            cursor.close();
        }
        ArrayList<AlbumFolder> folders = new ArrayList<>();
        // Each folder is sorted by AlbumFile's natural ordering. The combined folder is always
        // first, and the bucket folders follow in HashMap iteration order, which is unspecified.
        Collections.sort(albumFolder.albumFiles);
        folders.add(albumFolder);
        for (Map.Entry entry : (Set<Map.Entry>) foldersByBucket.entrySet()) {
            AlbumFolder folder = (AlbumFolder) entry.getValue();
            Collections.sort(folder.albumFiles);
            folders.add(folder);
        }
        this.albumFolders = folders;
        setupAlbumSpinner();
    }

    public void setupRecyclerViews() {
        // Three-column image grid. The selection strip below uses a separate linear layout
        // manager.
        this.gridRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        this.gridAdapter = new AlbumGridAdapter(this);
        this.gridRecyclerView.setAdapter(this.gridAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.m(0);
        this.selectionRecyclerView.setLayoutManager(linearLayoutManager);
        // SelectedImageAdapter receives this activity in both arguments.
        this.selectionAdapter = new SelectedImageAdapter(this, this);
        this.selectionRecyclerView.setAdapter(this.selectionAdapter);
    }

    @SuppressLint("ResourceType")
    public void setupAlbumSpinner() {
        // Names are appended in albumFolders order, so a spinner position indexes the same folder.
        for (int i = 0; i < this.albumFolders.size(); i++) {
            this.albumNames.add(this.albumFolders.get(i).name);
        }
        if (this.albumNames.size() > 0) {
            this.albumSpinner.setPrompt(this.albumNames.get(0));
            ArrayAdapter spinnerAdapter = new ArrayAdapter(this, R.layout.spinner_adapter_layout, this.albumNames);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            this.albumSpinner.setAdapter(spinnerAdapter);
            // The grid starts on folder 0, the combined "all images" folder, before any spinner
            // event.
            this.currentAlbumFiles = this.albumFolders.get(0).albumFiles;
            this.gridAdapter.albumFiles = this.currentAlbumFiles;
            this.gridAdapter.a_5.b();
            this.albumSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Switching albums replaces the grid's list with the chosen folder's files.
                    // The positions passed to onImageClicked then index this list.
                    GallerySelectImageActivity.this.currentAlbumFiles = GallerySelectImageActivity.this.albumFolders.get(position).albumFiles;
                    GallerySelectImageActivity.this.gridAdapter.albumFiles = GallerySelectImageActivity.this.currentAlbumFiles;
                    GallerySelectImageActivity.this.gridAdapter.a_5.b();
                }

                @Override // android.widget.AdapterView.OnItemSelectedListener
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * Removes one image, then renames the remaining files so their names are contiguous again and
     * the next startCrop index stays equal to the list size.
     */
    public void removeSelectedImage(int index) {
        this.selectedPaths.remove(index);
        ArrayList newPaths = new ArrayList();
        // For example, with [img_0, img_1, img_2] and index 1 removed, i=0 renames img_0 to itself
        // and i=1 renames img_2 to img_1.
        for (int i = 0; i < this.selectedPaths.size(); i++) {
            String path = "img_" + i + ".jpg";

            StringBuilder stringBuilder = new StringBuilder();


            stringBuilder.append(AppHelper.templatesFolder(this));
            stringBuilder.append(AppHelper.templateFolderName);
            stringBuilder.append(File.separator);
            stringBuilder.append(path);

            newPaths.add(stringBuilder.toString());
            File file = new File(this.selectedPaths.get(i));
            // A file missing from disk is not renamed, but its list entry still gets the new name.
            if (file.exists()) {
                file.renameTo(new File(stringBuilder.toString()));
            }
            this.selectedPaths.set(i, (String) newPaths.get(i));
        }
        // The counter and the strip are refreshed after every entry has been renamed.
        this.selectedCountText.setText("Selected images : (" + this.selectedPaths.size() + "/" + this.selectionLimit + ")");
        this.selectionAdapter.setPaths(this.selectedPaths);
    }

    @Override
    public void onStartDrag(RecyclerView.b0 viewHolder) {
    }

    /**
     * Reads the template folder on a worker thread to set selectionLimit and aspectList.
     * onPostExecute then shows the starting counter on the main thread.
     */
    public class ImageListLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void[] params) {

            File imageAssetsDir = new File(AppHelper.templatesFolder(GallerySelectImageActivity.this) + AppHelper.templateFolderName);
            if (imageAssetsDir.exists()) {
                // Only files whose names contain "python" are parsed. If several match, the last
                // one sets selectionLimit.
                for (File asset : imageAssetsDir.listFiles()) {
                    if (!asset.getName().contains("python")) {
                        continue;
                    }
                    try {
                        GallerySelectImageActivity.this.pythonJson = new JSONObject(AppHelper.readText(asset.getAbsolutePath()));
                        JSONArray imagesArray = GallerySelectImageActivity.this.pythonJson.getJSONArray("images");
                        // The limit equals the number of entries in "images"; for example, four
                        // entries require four images.
                        GallerySelectImageActivity.this.selectionLimit = imagesArray.length();
                        for (int idx = 0; idx < imagesArray.length(); idx++) {
                            JSONObject imageJson = imagesArray.getJSONObject(idx);
                            // Entries without an "aspect" key are skipped, so aspectList can be
                            // shorter than the limit.
                            if (imageJson.has("aspect")) {
                                GallerySelectImageActivity.this.aspectList.add(new Gson().fromJson(imageJson.getJSONObject("aspect").toString(), Dimensions.class));
                            }
                        }
                    } catch (Throwable t) {
                        Log.getStackTraceString(t);
                    }
                }
            }


            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // The counter starts at zero; with a limit of 4 it reads "Selected images : (0/4)".
            GallerySelectImageActivity.this.selectedCountText.setText("Selected images : (0/" + GallerySelectImageActivity.this.selectionLimit + ")");
        }
    }

    /**
     * Replaces the selection with the given ordered list and starts video creation. onDoneClicked
     * passes selectedPaths itself.
     */
    public void onSelectionConfirmed(ArrayList<String> orderedPaths) {
        this.selectedPaths = orderedPaths;
        createVideo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes pending posts on the field handler only, not the Handler created in createVideo.
        this.handler.removeCallbacksAndMessages(null);
    }

    /**
     * Closes the screen without setting a result.
     */
    public void closeScreen() {
        finish();
    }
}
