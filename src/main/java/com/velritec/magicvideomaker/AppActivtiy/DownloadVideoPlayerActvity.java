/*
 * Plays a template's preview video and, when the user taps create, gets the template's zip,
 * extracts it and opens the image gallery. onCreate clears the root directory folder and temp
 * videos, reads videoUrl from MainActivity.currentVideoPaths at AppConstants.templatePosition,
 * starts playback and stores the clip length in videoDuration. The create button runs
 * checkPermissionAndDownload, then downloadVideo. If the extracted template folder already exists,
 * downloadVideo opens the gallery at once. Otherwise it shows the dialog built by
 * initDownloadDialog and queues a request whose callbacks fill progressBar, unzip the file and
 * open the gallery. A RESULT_OK from the gallery finishes this activity with RESULT_OK.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import a.t.z;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.callback2.DownloadAdListener;
import app.callback2.DownloadProgressCallback;
import app.media.core.util.AppConstants;
import app.helper.AppHelper;

import c.d.a.j;
import c.d.a.k;
import c.d.a.q;
import c.f.b.a.a.e_2;
import c.f.b.a.a.f_2;
import c.f.b.a.a.g_2;
import c.f.b.a.a.s.i;
import c.f.b.a.e.a.ag2;
import c.f.b.a.e.a.la;
import c.f.b.a.e.a.pf2;
import c.f.b.a.e.a.se2;
import c.f.b.a.e.a.v4;

import cn.jzvd.JZVideoPlayerStandard;

import com.google.android.gms.internal.ads.zzadm;
import com.velritec.magicvideomaker.AppProgress.NumberProgressBar;
import com.velritec.magicvideomaker.R;

import e.s;

import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.concurrent.TimeUnit;

import wseemann.media.FFmpegMediaMetadataRetriever;

public class DownloadVideoPlayerActvity extends BaseActivity {

    /**
     * Whole seconds, set in onCreate from the metadata duration in milliseconds with the remainder
     * dropped, so 15500 ms becomes 15.
     */
    public static int videoDuration;
    /**
     * Filled in onCreate from MainActivity.currentVideoPaths. If that lookup throws, it keeps its
     * earlier value.
     */
    public String videoUrl;
    public j downloader;
    public Dialog downloadDialog;
    public NumberProgressBar progressBar;
    /**
     * Percentage from the latest progress callback, from 0 to 100.
     */
    public int downloadProgress = 0;
    /**
     * Value returned when the request is queued in downloadVideo. cancelDownload passes it back to
     * downloader.e.a.
     */
    public int taskId;
    /**
     * Static zip file name with ".zip" removed. The same text is also put in
     * AppHelper.templateFolderName.
     */
    public static String currentFileName;
    public RelativeLayout createButton, mainLayout;
    public i nativeAd;

    public JZVideoPlayerStandard videoPlayer;
    /**
     * Starts true because onCreate begins playback. Each tap on mainLayout flips it and shows or
     * hides playIcon.
     */
    public boolean isPlaying =true;
    public ImageView playIcon;

    public DownloadVideoPlayerActvity() {
    }

    public g_2 bannerAdView;
    public FrameLayout adContainer;

    /**
     * Sizes the banner to the container width in dp, sends a request and hides the advertisement
     * views if it fails. It runs from a post on adContainer, so the width is normally known.
     */
    public final void loadBannerAd() {
        bannerAdView = new g_2(this);
        bannerAdView.setAdUnitId(getString(R.string.admob_banner_ads));
        adContainer.removeAllViews();
        adContainer.addView(bannerAdView);

        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        // Pixel width of the laid-out container. It is 0 before layout, so the check below falls
        // back to the screen width.
        float adWidthPixels = adContainer.getWidth();

        // If the ad hasn't been laid out, default to the full screen width.
        if (adWidthPixels == 0) {
            adWidthPixels = outMetrics.widthPixels;
        }

        // Pixels are converted to dp for the adaptive size. For example, 1080 px at density 2.75
        // gives 392 after truncation.
        int adWidth = (int) (adWidthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        f_2 adSize = f_2.a(this, adWidth);


        // Step 4 - Set the ad size on the AdView.
        bannerAdView.setAdSize(adSize);


        // Step 5 - Download and display the ad.
        e_2 adRequest =
                new e_2.a_2().a();


        bannerAdView.a(adRequest);

        // d() hides only the advertisement label. a(errorCode) hides both the label and the banner
        // frame, so no empty space is left.
        bannerAdView.setAdListener(new c.f.b.a.a.c_2() {
            @Override
            public void d() {
                findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);

            }

            @Override
            public void a(int errorCode) {
                findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
                findViewById(R.id.dBanner).setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        adContainer = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainer
                .post(
                        new Runnable() {
                            @Override
                            public void run() {
                                loadBannerAd();
                            }
                        });

        try {
            File folder = new File(Environment.getExternalStorageDirectory().toString() + "/" +
                getString(R.string.root_directory) + "/");
            // Removes the whole root directory folder on external storage and both temp videos.
            // Any exception is ignored, so missing files do not stop startup.
            deleteRecursively(new File(folder.toString()));
            AppHelper.tempVideo1.delete();
            AppHelper.tempVideo2.delete();
        }catch (Exception e){

        }

        createButton = findViewById(R.id.btn_create);

        videoPlayer = findViewById(R.id.video_view_lib);

        videoPlayer.a(videoUrl, 0, new Object[]{""});
        c.c.a.b_2.a(this).a(videoUrl).a(videoPlayer.T);


        mainLayout = findViewById(R.id.rlMain);
        playIcon = findViewById(R.id.iv_play);
        mainLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while playing calls b.a.d_2.L() and shows the play icon. A tap while
                // paused calls videoPlayer.I() and hides the icon again.
                if(isPlaying){
                    b.a.d_2.L();
                    playIcon.setVisibility(View.VISIBLE);
                    isPlaying = false;
                }else{
                    isPlaying = true;

                    videoPlayer.I();
                    playIcon.setVisibility(View.GONE);
                }
            }
        });

        try {
            // Any lookup failure, such as an out-of-range templatePosition, is swallowed and
            // leaves videoUrl unchanged.
            videoUrl = MainActivity.currentVideoPaths.get(AppConstants.templatePosition);
        }catch (Exception e){

        }

        // Player and thumbnail are set up again now that videoUrl has been read for
        // AppConstants.templatePosition, and playback starts on it.
        videoPlayer.a(videoUrl, 0, new Object[]{""});
        c.c.a.b_2.a(this).a(videoUrl).a(videoPlayer.T);
        videoPlayer.I();


        // The builder fields are set before the object is built, because downloader is made from
        // them in one step.
        j.a_2 builder = new j.a_2();
        builder.a = this;
        s.b_2 clientBuilder = new s.b_2();
        s client = new s(clientBuilder);
        builder.b = new c.d.a.p(client);
        builder.c_4 = 3;
        downloader = new j(builder);


        // Reads the clip length from the same path as videoUrl. The value arrives as a millisecond
        // string, so "12345" becomes 12 seconds.
        FFmpegMediaMetadataRetriever mediaMetadataRetriever = new FFmpegMediaMetadataRetriever();

        mediaMetadataRetriever.setDataSource(MainActivity.currentVideoPaths.get(AppConstants.templatePosition));
        String duration = mediaMetadataRetriever.extractMetadata(FFmpegMediaMetadataRetriever.METADATA_KEY_DURATION);
        mediaMetadataRetriever.release();
        videoDuration =(int) (Long.parseLong(duration)/1000);

        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkPermissionAndDownload();

            }
        });
        // Built here so that downloadVideo can show it and the progress callback can reach
        // progressBar.
        initDownloadDialog();


    }

    @Override
    public void onPause() {
        // The banner and the player are told about the pause before super.onPause runs.
        if (bannerAdView != null) {
            bannerAdView.b();
        }
        b.a.d_2.L();

        if (videoPlayer != null) {
            b.a.d_2.L();


        }
        super.onPause();
    }

    @SuppressLint("NewApi")
    public void downloadVideo() {
        try {
            // Takes the last path segment of the zip address, so ".../birthday.zip" becomes
            // "birthday.zip" and then "birthday".
            currentFileName = Paths.get(MainActivity.currentZipPaths.get(AppConstants.templatePosition)).getFileName().toString();
            AppHelper.templateFolderName = currentFileName = currentFileName.replace(".zip", "");

            String path = AppHelper.templatesFolder(this) + currentFileName;
            // Later screens find the result at output.mp4 inside the extracted template folder.
            AppHelper.templateVideoPath = path + File.separator + "output.mp4";

            File templateDir = new File(path);
            // If the extracted content already exists under AppHelper.templatesFolder(this), no download happens and
            // the gallery is opened directly.
            if(templateDir.exists()){
                    setSelectingOneImage(false);

            }else{

                downloadDialog.show();
                k.b_2 requestBuilder = new
                        k.b_2();
                Uri uri = Uri.parse(MainActivity.currentZipPaths.get(AppConstants.templatePosition));
                z.b(uri, "uri == null");
                requestBuilder.b = uri;
                String scheme = uri.getScheme();
                // Only http and https URIs are accepted. Any other scheme throws, and the outer
                // catch closes the dialog and shows the error.
                if (!"http".equals(scheme) && !"https".equals(scheme)) {
                    throw new IllegalArgumentException("url should start with http or https");
                } else {
                    // TimeUnit.SECONDS.toMillis(2) is 2000, which fits in an int, so the range
                    // check passes. The one-second value below works the same way, giving 1000.
                    requestBuilder.c_4 = 5;
                    TimeUnit unit = TimeUnit.SECONDS;
                    z.b(unit, "unit == null");
                    long twoSecondsMillis = unit.toMillis(2L);
                    if (twoSecondsMillis > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    requestBuilder.d = twoSecondsMillis;
                    TimeUnit secondUnit = TimeUnit.SECONDS;
                    z.b(secondUnit, "unit == null");
                    long oneSecondMillis = secondUnit.toMillis(1L);
                    if (oneSecondMillis > Integer.MAX_VALUE) {
                        throw new IllegalArgumentException("interval too large");
                    }
                    requestBuilder.h = oneSecondMillis;
                    requestBuilder.g = q.HIGH;
                    requestBuilder.i = 1;

                    String destinationFilePath = AppHelper.downloadFolder(this) + currentFileName;
                    // The download goes under AppHelper.downloadFolder(this), a different base from the extraction
                    // target, and the target must not be an existing directory.
                    if (new File(destinationFilePath).isDirectory()) {
                        throw new IllegalArgumentException("destinationFilePath cannot be a directory");
                    } else {
                        requestBuilder.f = destinationFilePath;
                        requestBuilder.j = new c.d.a.a_2() {
                            @Override
                            public void a(int id) {
                            }

                            @Override
                            public void a(int id, int code, String message) {
                            }

                            @Override
                            public void a(int id, long totalBytes) {
                            }

                            @Override
                            public void a(int id, long downloadedBytes, long totalBytes) {
                                // Multiplying by 100 before dividing keeps integer division from
                                // rounding down to 0. For example, 3,000,000 of 12,000,000 bytes
                                // gives 25.
                                long percent = downloadedBytes * 100L / totalBytes;
                                // The new percentage is stored, then shown on the bar.
                                downloadProgress = (int) percent;
                                progressBar.setProgress(downloadProgress);
                            }

                            @Override
                            @SuppressLint({"WrongConstant"})
                            public void a(int id, String filePath) {
                                // Runs when the file is complete. It extracts the zip, deletes the
                                // zip file, opens the gallery and closes the dialog.
                                try {
                                    Toast.makeText(DownloadVideoPlayerActvity.this, "Downloaded successfully", Toast.LENGTH_SHORT).show();

                                    String zipPath = AppHelper.templatesFolder(DownloadVideoPlayerActvity.this);
                                    try {
                                        // Extracts the downloaded file into the AppHelper.templateFolderName directory,
                                        // which is the same place checked before downloading.
                                        AppHelper.unzip(new File(filePath),new File(zipPath));
                                    } catch (IOException e) {
                                        // The download is kept and the gallery is not opened.
                                        e.printStackTrace();
                                        Toast.makeText(DownloadVideoPlayerActvity.this, "Failed to extract the template", Toast.LENGTH_SHORT).show();
                                        dismissDialog();
                                        return;
                                    }
                                    // The downloaded file is deleted once it is extracted.
                                    new File(filePath).delete();

                                    b.a.d_2.L();

                                    // Passing false means openGallery does not return early, so
                                    // GallerySelectImageActivity is started.
                                    setSelectingOneImage(false);


                                    dismissDialog();
                                } catch (Error error) {

                                    // An Error here is caught and kept only in a local variable,
                                    // so the dialog stays as it was.
                                    String message = error.toString();
                                }

                            }
                        };
                        // The returned id is kept so the cancel button can refer to the same
                        // request.
                        int taskID = downloader.a(new k(requestBuilder, null));
                        this.taskId = taskID;

                    }
                }
            }
        } catch (Exception e) {

            // Any exception, including the scheme and directory checks above, closes the dialog
            // and shows the exception text in a toast.
            String message = e.toString();
            dismissDialog();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }

    }
    @SuppressLint({"WrongConstant"})
    public void checkPermissionAndDownload() {
        // Both storage permissions must be granted. Otherwise only a toast is shown and
        // nothing is downloaded.
        boolean granted = a.i.e.a_2.a(this, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED && a.i.e.a_2.a(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        if (granted) {
            onPermissionGranted();
            // Permission is checked each time create is tapped. Nothing is requested here, so the
            // user must grant it elsewhere.
            b.a.d_2.L();
            downloadVideo();
        } else {
            Toast.makeText(this, getString(R.string.no_permission_text), Toast.LENGTH_SHORT).show();
        }

    }
    /**
     * Works through the children from last to first, recursing into subfolders and deleting files,
     * then deletes the folder itself. listFiles returns null for a missing path or a plain file,
     * so such a path is left untouched.
     */
    public final void deleteRecursively(File folder){
        File[] children = folder.listFiles();
        if (children != null){
            for (int i = children.length-1; i >= 0 ; i--) {
                String filePath = children[i].toString();
                // A fresh File is built from the child's path string before it is checked.
                File child = new File(filePath);
                if (child.isDirectory()) {
                    deleteRecursively(child);

                } else {
                    if (child.exists()) {
                        child.delete();
                    }
                }
            }
            if (folder.exists()){
                folder.delete();
            }
        }
    }
    /**
     * Hooked to the dialog's cancel button. The dialog is closed even when downloader is null.
     */
    public void cancelDownload(View view) {
        if (downloader != null) {
            downloader.e.a(taskId);
        }
        dismissDialog();
    }

    /**
     * Builds a dialog without a title or background that back presses and outside touches cannot
     * close, so cancelDownload or the download code must dismiss it. It also sets up a native ad
     * loader with DownloadAdListener and DownloadProgressCallback tied to this activity.
     */
    public void initDownloadDialog() {
        this.downloadDialog = new Dialog(this);
        this.downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.downloadDialog.setContentView(R.layout.dilog_download_video);
        this.downloadDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        this.downloadDialog.setCanceledOnTouchOutside(false);
        this.downloadDialog.setCancelable(false);
        this.progressBar = this.downloadDialog.findViewById(R.id.rh_progress_bar);


        Button cancel = this.downloadDialog.findViewById(R.id.bt_cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                cancelDownload(view);
            }
        });

        c.f.b.a.a.d_2 adLoader = null;
        String adUnitId = this.getResources().getString(R.string.admob_ad_unit_id);
        z.a(this, "context cannot be null");
        ag2 loaderBuilder = pf2.j.b.a(this, adUnitId, new la());

        DownloadAdListener downloadListener = new DownloadAdListener(this);

        // Each step that can throw RemoteException is logged and skipped, so the following steps
        // still run.
        try {
            loaderBuilder.a(new v4(downloadListener));
        } catch (RemoteException e) {
            z.c("Failed to add google native ad listener", e);
        }

        c.f.b.a.a.q videoOptions = (new c.f.b.a.a.q.a_2()).a();
        c.f.b.a.a.s.c_2.a_2 optionsBuilder = new c.f.b.a.a.s.c_2.a_2();
        // The video options are put in optionsBuilder.e before optionsBuilder.a() builds the
        // native options.
        optionsBuilder.e = videoOptions;


        c.f.b.a.a.s.c_2 nativeAdOptions = optionsBuilder.a();

        try {
            loaderBuilder.a(new zzadm(nativeAdOptions));
        } catch (RemoteException e) {
            z.c("Failed to specify native ad options", e);
        }

        DownloadProgressCallback adListener = new DownloadProgressCallback(this);

        try {
            loaderBuilder.b(new se2(adListener));
        } catch (RemoteException e) {
            z.c("Failed to set AdListener.", e);
        }


        try {
            adLoader = new c.f.b.a.a.d_2(this, loaderBuilder.u0());
        } catch (RemoteException e) {
            z.b("Failed to build AdLoader.", e);
        }

        // The ad request is sent as soon as the dialog is built, before any download starts.
        adLoader.a((new e_2.a_2()).a());
    }

    @Override
    public void setSelectingOneImage(boolean selectingOneImage) {
        this.selectingOneImage = selectingOneImage;
        this.openGallery();
    }

    @Override
    public void openGallery() {

        // When the flag is true, nothing is started and no delayed callback is posted.
        if (selectingOneImage){
            return;
        }
        Intent intent = new Intent(DownloadVideoPlayerActvity.this, GallerySelectImageActivity.class);
        intent.putExtra("SelectingOneImage", this.selectingOneImage);
        intent.putExtra("SelectingOneImage", this.selectingOneImage);
        intent.putExtra("SelectingOneImage", this.selectingOneImage);
        // Request code 1001 is the one onActivityResult checks for.
        this.startActivityForResult(intent, 1001);
        Toast.makeText(DownloadVideoPlayerActvity.this, "Start D..",Toast.LENGTH_SHORT).show();
        Handler handler = new Handler();
        // A Handler made on the UI thread runs onGalleryOpened on that thread 500 ms after the
        // gallery is started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onGalleryOpened();
            }
        }, 500);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

            // Any other request code, or a cancelled result, leaves this activity open.
            if (requestCode == 1001 && resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }

    }

    @Override
    public void onDestroy() {
        if (bannerAdView != null) {
            // Called before super.onDestroy so the banner is released while the activity still
            // exists.
            bannerAdView.a();
        }
        super.onDestroy();

    }
    @Override
    public void onResume() {
        if (bannerAdView != null) {
            bannerAdView.c();
        }
        super.onResume();

    }

    @Override
    public void onBackPressed() {
        // When b.a.d_2.K() returns true, the back press goes no further and the activity stays
        // open.
        if (b.a.d_2.K()) {
            return;
        }
        b.a.d_2.L();
        super.onBackPressed();

    }

    public void dismissDialog() {
        // Safe to call at any time. It only dismisses a dialog that exists and is showing.
        if (downloadDialog != null && downloadDialog.isShowing()) {
            downloadDialog.dismiss();
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Uses the current resource orientation to hide the create button in landscape and show it
        // in portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this.findViewById(R.id.btn_create).setVisibility(View.GONE);
        } else {
            this.findViewById(R.id.btn_create).setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Static entry point that loads the banner on the given activity.
     */
    public static void loadBannerAdFor(DownloadVideoPlayerActvity activity) {
        activity.loadBannerAd();
    }
}
