/*
 * Builds a video from a downloaded template and the user's chosen images with ffmpeg, previews it,
 * and saves a copy. onCreate reads the selected image paths from the intent, prepares the dialogs,
 * the shared FfmpegManager and the reorder list, then starts LoadFilesTask. That task parses the
 * template JSON in the background into per-slot details and crop aspects, and on the main thread
 * calls runCommand when there are images. runCommand assembles the ffmpeg arguments and runFfmpeg
 * runs them; its callbacks drive the progress dialog and load the new file into the player.
 * Editing, cropping or replacing a slot writes into selectedPaths at selectedIndex and renders
 * again, and Next copies the result and opens the final screen.
 */
package com.velritec.magicvideomaker.AppActivtiy;

import a.t.z;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.f.b.a.a.e_2;
import c.f.b.a.a.g_2;
import c.f.b.a.a.j;
import c.f.b.a.a.p;
import c.f.b.a.a.q;
import c.f.b.a.a.s.i;
import c.f.b.a.e.a.ag2;
import c.f.b.a.e.a.k4;
import c.f.b.a.e.a.la;
import c.f.b.a.e.a.pf2;
import c.f.b.a.e.a.se2;
import c.f.b.a.e.a.v4;

import cn.jzvd.JZVideoPlayerStandard;

import app.adapter.SelectedImageAdapter;
import app.callback2.CreatingAdListener;
import app.callback2.CreatingVideoCallback;
import app.callback2.CreatingVideoProgressCallback;
import app.media.core.util.AppConstants;
import com.app.video.ffmpeg.FfmpegCallback;
import com.app.video.ffmpeg.FfmpegCallbackAdapter;
import com.app.video.ffmpeg.FfmpegManager;
import app.error.LoadException;
import app.error.SaveException;
import app.model.Dimensions;
import app.model.FrameGroup;
import app.model.FrameGroupDetail;
import app.callback.DragStartListener;
import app.callback.ReorderCallback;
import app.helper.AppHelper;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.internal.ads.zzadm;
import com.google.gson.Gson;
import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;
import com.velritec.magicvideomaker.AppProgress.CircleProgress;
import com.velritec.magicvideomaker.R;
import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.Scanner;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcels;

public class CreatingVideoActivity extends BaseActivity implements DragStartListener {
    /**
     * Static, so it is shared by every instance and outlives this one; openImageEditor sets it to
     * the path of the slot being edited.
     */
    public static String imagePath;
    /**
     * Path of the saved copy, set by onVideoSaved and sent to the final screen as the
     * "saved_file_path" extra.
     */
    public String savedVideoPath;
    public int pendingAction;
    /**
     * Crop aspect per image, filled only for template images that have an "aspect" object, so
     * index i matches slot i only while every earlier image in the JSON also had one.
     */
    public ArrayList<Dimensions> dimensions = new ArrayList();
    public a.r.e.j itemTouchHelper;
    public ImageView backIcon;
    /**
     * Reset to 0 in openFinalScreen.
     */
    public int backCount = 0;
    public Dialog backDialog;
    public FrameLayout adContainer;
    public g_2 bannerAdView;
    public JZVideoPlayerStandard videoPlayer;
    public ImageView playIcon;
    public RelativeLayout mainLayout;
    /**
     * Static template inputs that are the same in every render, built inside runCommand from
     * "static_inputs".
     */
    public ArrayList<FrameGroup> frameGroups = new ArrayList();
    public FfmpegManager ffmpegManager;
    public CircleProgress progressView;
    /**
     * Path of the saved copy made by saveVideo.
     */
    public String tempVideoPath = "";
    /**
     * Parsed template JSON; set back to null if parsing fails in LoadFilesTask, and after that
     * every runCommand ends in its failure toast.
     */
    public JSONObject pythonJson;
    /**
     * Taken first from MainActivity's list in onCreate, replaced by the folder's output.mp4 in
     * LoadFilesTask, deleted and cleared by saveVideo.
     */
    public String sourceVideoPath = "";
    /**
     * Slot being edited or replaced; set by openImageEditor and pickReplacementImage, then read by
     * startCrop, openGalleryForAspect and onActivityResult to know which entry of selectedPaths to
     * overwrite.
     */
    public int selectedIndex = 0;
    /**
     * Length of the video in seconds, the divisor for the progress percentage; 23 until
     * LoadFilesTask copies the downloaded value, and 0 turns progress updates off.
     */
    public int videoDuration = 23;
    /**
     * Fallback crop ratio of 16:9, used by startCrop when the slot has no template aspect.
     */
    public float aspectX = 16.0f, aspectY = 9.0f;
    /**
     * An empty musicPath means no music input; a non-empty musicStart is passed as "-ss" in front
     * of the music input.
     */
    public String musicPath = "",
            musicStart = "";
    public RelativeLayout nextLayout;
    /**
     * New timestamped file in the work folder on every runCommand; the player previews it and
     * saveVideo copies it.
     */
    public String outputPath = "";
    /**
     * Set by onSuccess and cleared by onFailure and openFinalScreen; onFinish loads the player
     * only while it is true.
     */
    public boolean encodingFinished = false;
    /**
     * Flipped by each tap on mainLayout, which shows the play icon when it turns false and hides
     * it when it turns true.
     */
    public boolean controlsVisible = true;
    public File videoDir;
    public String folderName = "";
    public RecyclerView selectionRecyclerView;
    public SelectedImageAdapter selectedImageAdapter;
    /**
     * User images in slot order; onCreate replaces this empty list with the one unwrapped from the
     * intent.
     */
    public ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * The three handlers get no posts in this class; onDestroy clears all of their pending
     * callbacks.
     */
    public Handler mainHandler = new Handler();
    public Handler dialogHandler = new Handler();
    public Handler progressHandler = new Handler();
    /**
     * One entry per image slot of the template, appended while LoadFilesTask parses the JSON.
     */
    public ArrayList<FrameGroupDetail> frameGroupDetails = new ArrayList<>();
    public Dialog creatingDialog;
    public i nativeAd;
    /**
     * Created and loaded once in onCreate; openFinalScreen shows it when it is ready.
     */
    public j interstitialAd;

    /**
     * Reads the template folder off the main thread, then starts the first render on the main
     * thread once the slots are known.
     */
    public class LoadFilesTask extends AsyncTask<Void, Void, Void> {
        public LoadFilesTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {
            // Both values are static fields of other classes, so they must be set before this
            // activity starts.
            CreatingVideoActivity.this.folderName = AppHelper.templateFolderName;
            CreatingVideoActivity.this.videoDuration = DownloadVideoPlayerActvity.videoDuration;
            String templatesFolder = AppHelper.templatesFolder(CreatingVideoActivity.this);
            // The folder name is appended without a separator, the same way the image and
            // static-input paths are built later.
            CreatingVideoActivity.this.videoDir = new File(templatesFolder + CreatingVideoActivity.this.folderName);
            // If the folder is missing, or its template JSON fails to parse, pythonJson stays unset
            // and runCommand builds nothing.
            if (CreatingVideoActivity.this.videoDir.exists()) {
                // Every file whose name contains "python" is parsed, so with several such files
                // the details of all of them are appended and the last one parsed sets pythonJson.
                for (File file : CreatingVideoActivity.this.videoDir.listFiles()) {
                    // This overrides the source path taken from MainActivity in onCreate.
                    if (file.getName().equals("output.mp4")) {
                        CreatingVideoActivity.this.sourceVideoPath = file.getAbsolutePath();
                    } else if (file.getName().contains("python")) {
                        try {
                            CreatingVideoActivity.this.pythonJson = new JSONObject(AppHelper.readText(file.getAbsolutePath()));
                            JSONArray images = CreatingVideoActivity.this.pythonJson.getJSONArray("images");
                            for (int i = 0; i < images.length(); i++) {
                                JSONObject image = images.getJSONObject(i);
                                // Each slot keeps its name, width, height, a default image in the
                                // template folder (used when the user has no image for it), and
                                // the prefix and postfix ffmpeg arguments placed around its image.
                                CreatingVideoActivity.this.frameGroupDetails.add(new FrameGroupDetail(image.getString("name"), image.getInt("w"), image.getInt("h"), (AppHelper.templatesFolder(CreatingVideoActivity.this) + AppHelper.templateFolderName) + File.separator + image.getString("name"), image.getJSONArray("prefix"), image.getJSONArray("postfix")));
                                if (image.has("aspect")) {
                                    CreatingVideoActivity.this.dimensions.add(new Gson().fromJson(image.getJSONObject("aspect").toString(), Dimensions.class));
                                }
                            }
                        } catch (Throwable e) {
                            // A bad entry stops parsing partway; details added before it stay in
                            // frameGroupDetails even though pythonJson is null.
                            CreatingVideoActivity.this.pythonJson = null;
                            Log.getStackTraceString(e);
                        }
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            // Runs on the main thread after doInBackground; with no selected images nothing is
            // rendered until the user adds one through onActivityResult.
            if (CreatingVideoActivity.this.selectedPaths.size() > 0) {
                CreatingVideoActivity.this.selectedImageAdapter.setPaths(CreatingVideoActivity.this.selectedPaths);
                b.a.d_2.L();
                CreatingVideoActivity.this.runCommand();
            }
        }
    }

    /**
     * Builds one ffmpeg argument list from the template JSON and the current images, then starts
     * encoding. Order matters because ffmpeg applies options to the input or output that follows
     * them. The sequence is: "e"; each slot's prefix, image and postfix; each static input; the
     * watermark; optional music; then "m", "r" or "i", "n", "g", "c", "o", "d", "s"; and the
     * output path last. Any JSON error, or ffmpeg refusing the run, aborts the whole build, so the
     * dialog is not shown and a toast says the video failed.
     */
    public void runCommand() {
        String slotPath;
        // The pattern uses 12-hour "hh" plus the AM/PM marker: for 14:05:09 the time part is
        // "020509" followed by the locale's PM text; two renders in the same second get the same
        // name.
        this.outputPath = AppHelper.workFolder(this) + new SimpleDateFormat("yyyyMMddhhmmssa", Locale.getDefault()).format(Calendar.getInstance().getTime()) + ".mp4";
        ArrayList args = new ArrayList();
        try {
            // A missing "e", "static_inputs", "m", "n", "g", "c", "d" or "s" key throws a
            // JSONException and aborts the build; "r" is required only without music, and "i" and
            // "o" only with it.
            JSONArray eArgs = this.pythonJson.getJSONArray("e");
            if (eArgs.length() != 0) {
                for (int i = 0; i < eArgs.length(); i++) {
                    args.add(replacePythonTokens(eArgs.getString(i)));
                }
            }
            // One pass per template slot, not per selected image: with 5 slots and 3 images, slots
            // 0 to 2 use the images, slots 3 and 4 use their default paths, and any images past
            // the slot count are ignored.
            for (int i = 0; i < this.frameGroupDetails.size(); i++) {
                if (this.frameGroupDetails.get(i).prefix.length() != 0) {
                    for (int j = 0; j < this.frameGroupDetails.get(i).prefix.length(); j++) {
                        args.add(replacePythonTokens(this.frameGroupDetails.get(i).prefix.getString(j)));
                    }
                }
                // Recomputed on every call, so a slot whose image was removed falls back to its
                // default on the next render.
                this.frameGroupDetails.get(i).selectedPath = i < this.selectedPaths.size() ? this.selectedPaths.get(i) : null;
                if (this.frameGroupDetails.get(i).selectedPath == null) {
                    slotPath = this.frameGroupDetails.get(i).defaultPath;
                } else {
                    slotPath = this.frameGroupDetails.get(i).selectedPath;
                }
                args.add(slotPath);
                if (this.frameGroupDetails.get(i).postfix.length() != 0) {
                    for (int j = 0; j < this.frameGroupDetails.get(i).postfix.length(); j++) {
                        args.add(replacePythonTokens(this.frameGroupDetails.get(i).postfix.getString(j)));
                    }
                }
            }
            // Added after all slot images, so they follow the slots in the argument list.
            JSONArray staticInputs = this.pythonJson.getJSONArray("static_inputs");
            for (int i = 0; i < staticInputs.length(); i++) {
                JSONObject staticInput = staticInputs.getJSONObject(i);
                StringBuilder sb = new StringBuilder();
                sb.append(AppHelper.templatesFolder(this));
                sb.append(this.folderName);
                sb.append(File.separator);
                sb.append(staticInput.getString("name"));
                // frameGroups is appended to on every call and never cleared. Index i therefore
                // reads the entries added by the first call, which were built from the same JSON.
                this.frameGroups.add(new FrameGroup(staticInput.getString("name"), sb.toString(), staticInput.getJSONArray("prefix"), staticInput.getJSONArray("postfix")));
                if (this.frameGroups.get(i).prefix.length() != 0) {
                    for (int j = 0; j < this.frameGroups.get(i).prefix.length(); j++) {
                        args.add(replacePythonTokens(this.frameGroups.get(i).prefix.getString(j)));
                    }
                }
                args.add(this.frameGroups.get(i).path);
                if (this.frameGroups.get(i).postfix.length() != 0) {
                    for (int j = 0; j < this.frameGroups.get(i).postfix.length(); j++) {
                        args.add(replacePythonTokens(this.frameGroups.get(i).postfix.getString(j)));
                    }
                }
            }

            // The watermark file is the string resource's name resolved against the root of
            // external storage, and it is added after the template inputs.
            args.add("-i");
            args.add(Environment.getExternalStorageDirectory() + File.separator + this.getString(R.string.watermark_image));
            // "-ss" goes in front of "-i" here, so ffmpeg applies the start offset to the music
            // input only.
            if (!this.musicPath.equals("")) {
                if (!this.musicStart.equals("")) {
                    args.add("-ss");
                    args.add(this.musicStart);
                }
                args.add("-i");
                args.add(this.musicPath);
            }
            JSONArray mArgs = this.pythonJson.getJSONArray("m");
            if (mArgs.length() != 0) {
                for (int i = 0; i < mArgs.length(); i++) {
                    args.add(replacePythonTokens(mArgs.getString(i)));
                }
            }
            // Without music the "r" arguments are used, with music the "i" arguments; the "o"
            // arguments further down are added only with music.
            if (this.musicPath.equals("")) {
                JSONArray rArgs = this.pythonJson.getJSONArray("r");
                if (rArgs.length() != 0) {
                    for (int i = 0; i < rArgs.length(); i++) {
                        args.add(replacePythonTokens(rArgs.getString(i)));
                    }
                }
            } else {
                JSONArray iArgs = this.pythonJson.getJSONArray("i");
                if (iArgs.length() != 0) {
                    for (int i = 0; i < iArgs.length(); i++) {
                        args.add(replacePythonTokens(iArgs.getString(i)));
                    }
                }
            }
            JSONArray nArgs = this.pythonJson.getJSONArray("n");
            if (nArgs.length() != 0) {
                for (int i = 0; i < nArgs.length(); i++) {
                    args.add(replacePythonTokens(nArgs.getString(i)));
                }
            }
            JSONArray gArgs = this.pythonJson.getJSONArray("g");
            if (gArgs.length() != 0) {
                for (int i = 0; i < gArgs.length(); i++) {
                    args.add(replacePythonTokens(gArgs.getString(i)));
                }
            }
            JSONArray cArgs = this.pythonJson.getJSONArray("c");
            if (cArgs.length() != 0) {
                for (int i = 0; i < cArgs.length(); i++) {
                    args.add(replacePythonTokens(cArgs.getString(i)));
                }
            }
            if (!this.musicPath.equals("")) {
                JSONArray oArgs = this.pythonJson.getJSONArray("o");
                if (oArgs.length() != 0) {
                    for (int i = 0; i < oArgs.length(); i++) {
                        args.add(replacePythonTokens(oArgs.getString(i)));
                    }
                }
            }
            JSONArray dArgs = this.pythonJson.getJSONArray("d");
            if (dArgs.length() != 0) {
                for (int i = 0; i < dArgs.length(); i++) {
                    args.add(replacePythonTokens(dArgs.getString(i)));
                }
            }
            JSONArray sArgs = this.pythonJson.getJSONArray("s");
            if (sArgs.length() != 0) {
                for (int i = 0; i < sArgs.length(); i++) {
                    args.add(replacePythonTokens(sArgs.getString(i)));
                }
            }
            // Without music any audio stream is copied into the output without re-encoding.
            if (this.musicPath.equals("")) {
                args.add("-c:a");
                args.add("copy");
            }
            // Asks ffmpeg to write codec headers into the container's global header; the output
            // path must stay the last argument.
            args.add("-flags");
            args.add("+global_header");
            args.add(this.outputPath);
            // If runFfmpeg throws, the exception reaches the catch below, so the dialog is not
            // shown.
            runFfmpeg((String[]) args.toArray(new String[args.size()]));
            showCreatingDialog();
        } catch (Exception e) {
            Toast.makeText(this, "Failed to create video.", Toast.LENGTH_SHORT).show();
        }
    }

    // Expands the placeholder tokens of the template's command parts into ffmpeg keywords
    public final String replacePythonTokens(String part) {
        // Plain text replacement in this order, and unknown text is left as it is:
        // "-{pythoncomplex}" becomes "-filter_complex" and "{pythonf}=t=in" becomes "fade=t=in".
        return part.replace("{pythoncomplex}", "filter_complex").replace("{pythonmerge}", "alphamerge").replace("{pythono}", "overlay").replace("{pythonz}", "zoom").replace("{pythonf}", "fade");
    }

    /**
     * Builds the progress dialog and starts loading a native ad; onCreate calls it before
     * LoadFilesTask, because runCommand shows this dialog and the progress callbacks write to
     * progressView.
     */
    public void initCreatingDialog() {
        this.creatingDialog = new Dialog(this);
        this.creatingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.creatingDialog.setContentView(R.layout.dialog_creating_video);
        // Back and outside touches don't close it; only onFailure and dismissCreatingDialog do.
        this.creatingDialog.setCancelable(false);
        this.creatingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.progressView = this.creatingDialog.findViewById(R.id.circleView);
        String adUnitId = getResources().getString(R.string.admob_ad_unit_id);
        z.a(this, "context cannot be null");
        ag2 loaderBuilder = pf2.j.b.a(this, adUnitId, new la());
        CreatingAdListener nativeAdListener = new CreatingAdListener(this);
        try {
            // Each registration that fails is logged and the remaining steps still run.
            loaderBuilder.a(new v4(nativeAdListener));
        } catch (RemoteException e) {
            z.c("Failed to add google native ad listener", e);
        }
        q videoOptions = new q.a_2().a();
        c.f.b.a.a.s.c_2.a_2 optionsBuilder = new c.f.b.a.a.s.c_2.a_2();
        optionsBuilder.e = videoOptions;
        c.f.b.a.a.s.c_2 nativeAdOptions = optionsBuilder.a();
        try {
            loaderBuilder.a(new zzadm(nativeAdOptions));
        } catch (RemoteException e) {
            z.c("Failed to specify native ad options", e);
        }
        CreatingVideoProgressCallback adListener = new CreatingVideoProgressCallback(this);
        try {
            loaderBuilder.b(new se2(adListener));
        } catch (RemoteException e) {
            z.c("Failed to set AdListener.", e);
        }
        c.f.b.a.a.d_2 adLoader;
        try {
            adLoader = new c.f.b.a.a.d_2(this, loaderBuilder.u0());
        } catch (RemoteException e) {
            z.b("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a(new e_2.a_2().a());
    }


    public void showCreatingDialog() {
        this.creatingDialog.show();
    }

    /**
     * Starts the run with callbacks that feed the progress view, close the dialog when it ends,
     * and on success load the new file into the player.
     */
    public void runFfmpeg(String[] args) {
        try {
            this.ffmpegManager.execute(args, new FfmpegCallback() {
                @Override
                public void onFinish() {
                    // encodingFinished is set by onSuccess and cleared by onFailure, so the player
                    // is reloaded only after a successful run.
                    if (CreatingVideoActivity.this.encodingFinished) {
                        this.stopRunningTasks();
                        this.resetVideoViewProgress();
                        this.loadVideoPlayer();
                    }
                }

                private void stopRunningTasks() {
                    // The execute task is cancelled only when cancelling the load task returns
                    // false.
                    if (!AppHelper.cancelTask(CreatingVideoActivity.this.ffmpegManager.loadTask)) {
                        AppHelper.cancelTask(CreatingVideoActivity.this.ffmpegManager.executeTask);
                    }
                }

                private void resetVideoViewProgress() {
                    // Sets the ring back to 0 so the next render starts from zero.
                    CreatingVideoActivity.this.progressView.setProgress(0);
                }

                private void loadVideoPlayer() {
                    // The same three player steps onCreate performs, now with the newly written
                    // file.
                    CreatingVideoActivity.this.videoPlayer.a(CreatingVideoActivity.this.outputPath, 0, new Object[]{""});
                    c.c.a.b_2.a(CreatingVideoActivity.this).a(CreatingVideoActivity.this.outputPath).a(CreatingVideoActivity.this.videoPlayer.T);
                    CreatingVideoActivity.this.videoPlayer.I();
                }

                @Override
                public void onProgress(String line) {
                    // Reads the elapsed output time from each ffmpeg log line and ignores lines
                    // without "time=": "time=00:00:11.50" with videoDuration 23 gives (0*3600 +
                    // 0*60 + 11.5) / 23 * 100 = 50, so the ring shows 50.
                    String time = new Scanner(line).findWithinHorizon(Pattern.compile("(?<=time=)[\\d:.]*"), 0);
                    if (time != null) {
                        String[] parts = time.split(":");
                        if (CreatingVideoActivity.this.videoDuration != 0) {
                            float percent = ((((float) ((Integer.parseInt(parts[0]) * 3600) + (Integer.parseInt(parts[1]) * 60))) + Float.parseFloat(parts[2])) / ((float) CreatingVideoActivity.this.videoDuration)) * 100.0f;
                            // Written as !(percent <= 100) so that both overshoot past videoDuration and
                            // NaN are clamped to 100.
                            if (!(percent <= 100.0f)) {
                                percent = 100.0f;
                            }
                            int progress = (int) percent;
                            CreatingVideoActivity.this.progressView.setProgress(progress);
                        }
                    }
                }

                @Override
                public void onFailure(String output) {
                    // Closes the dialog with no message; the previous preview stays in the player.
                    CreatingVideoActivity.this.encodingFinished = false;
                    CreatingVideoActivity.this.creatingDialog.dismiss();
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String output) {
                    // Set before the dialog closes, so onFinish sees it and loads the player.
                    CreatingVideoActivity.this.encodingFinished = true;
                    CreatingVideoActivity.this.dismissCreatingDialog();
                }
            });
        } catch (LoadException e) {
            // Refused, e.g. while another run is going: runCommand reports it.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Loads the ffmpeg binary through the shared manager; any failure ends in a toast, and runs
     * started later depend on this load.
     */
    public void initFfmpeg() {
        try {
            this.ffmpegManager.loadBinary(new FfmpegCallbackAdapter() {
                @Override
                public void onSuccess() {
                    super.onSuccess();
                }

                @Override
                public void onFailure() {
                    Toast.makeText(CreatingVideoActivity.this, "Failed to load ffmpeg.", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (SaveException e) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(e);
            new StringBuilder("Fail to Load Libarary---").append(sb.toString());
            Toast.makeText(this, "Failed to load ffmpeg.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Called by saveVideo once the copy exists.
     */
    public void onVideoSaved(String path) {
        this.savedVideoPath = path;
        openFinalScreen();
    }

    public void closeActivity() {
        b.a.d_2.L();
        finish();
    }

    @Override
    public void openFinalScreen() {
        this.encodingFinished = false;
        this.backCount = 0;
        if (this.interstitialAd != null && this.interstitialAd.a()) {
            this.interstitialAd.a_5.c();
            return;
        }
        Intent intent = new Intent(this, FinalSaveVideoActivity.class);
        intent.putExtra("saved_file_path", this.savedVideoPath);
        startActivityForResult(intent, 1002);
    }

    public void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(LinearLayoutManager.VERTICAL, false);
        linearLayoutManager.m(0);
        this.selectionRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter also gets this activity as its DragStartListener, so drags come back through
        // onStartDrag.
        this.selectedImageAdapter = new SelectedImageAdapter(this, this);
        this.selectionRecyclerView.setAdapter(this.selectedImageAdapter);
        // ReorderCallback works on the adapter, so dragging rows reorders what the adapter shows.
        this.itemTouchHelper = new a.r.e.j(new ReorderCallback(this.selectedImageAdapter));
        // Attach the touch helper to the list, detaching it from a previously attached one first
        // Attaching to the list that is already attached does nothing. A previous list first loses
        // all listeners, pending animations and gesture state.
        if (this.itemTouchHelper.r_2 != this.selectionRecyclerView) {
            if (this.itemTouchHelper.r_2 != null) {
                this.itemTouchHelper.r_2.b((RecyclerView.m) this.itemTouchHelper);
                this.itemTouchHelper.r_2.b(this.itemTouchHelper.B);
                this.itemTouchHelper.r_2.b((RecyclerView.p) this.itemTouchHelper);
                for (int index = this.itemTouchHelper.p.size() - 1; index >= 0; index--) {
                    a.r.e.j.f_2 recoverAnimation = this.itemTouchHelper.p.get(0);
                    this.itemTouchHelper.m.a(this.itemTouchHelper.r_2, recoverAnimation.f);
                }
                this.itemTouchHelper.p.clear();
                this.itemTouchHelper.x = null;
                this.itemTouchHelper.y = -1;
                if (this.itemTouchHelper.t != null) {
                    this.itemTouchHelper.t.recycle();
                    this.itemTouchHelper.t = null;
                }
                if (this.itemTouchHelper.A != null) {
                    this.itemTouchHelper.A.b = false;
                    this.itemTouchHelper.A = null;
                }
                if (this.itemTouchHelper.z != null) {
                    this.itemTouchHelper.z = null;
                }
            }
            this.itemTouchHelper.r_2 = this.selectionRecyclerView;
            if (this.selectionRecyclerView != null) {
                Resources resources = this.selectionRecyclerView.getResources();
                // Swipe escape velocities come from the list's dimension resources and the touch
                // slop from its view configuration; they are read before the listeners are
                // registered.
                this.itemTouchHelper.f = resources.getDimension(a.r.b_2.item_touch_helper_swipe_escape_velocity);
                this.itemTouchHelper.g = resources.getDimension(a.r.b_2.item_touch_helper_swipe_escape_max_velocity);
                this.itemTouchHelper.q = ViewConfiguration.get(this.itemTouchHelper.r_2.getContext()).getScaledTouchSlop();
                this.itemTouchHelper.r_2.a((RecyclerView.m) this.itemTouchHelper);
                this.itemTouchHelper.r_2.a(this.itemTouchHelper.B);
                this.itemTouchHelper.r_2.a((RecyclerView.p) this.itemTouchHelper);
                this.itemTouchHelper.A = this.itemTouchHelper.new e_2();
                this.itemTouchHelper.z = new a.i.l.c_2(this.itemTouchHelper.r_2.getContext(), this.itemTouchHelper.A);
            }
        }
    }

    @Override
    public void onStartDrag(RecyclerView.b0 viewHolder) {
        // A drag starts only when the callback allows it for this holder and the holder's view is
        // a direct child of the attached list; a holder from another list is ignored.
        if (this.itemTouchHelper.m.d(this.itemTouchHelper.r_2, viewHolder) && viewHolder.a_5.getParent() == this.itemTouchHelper.r_2) {
            this.itemTouchHelper.a();
            this.itemTouchHelper.i = 0.0f;
            this.itemTouchHelper.h = 0.0f;
            this.itemTouchHelper.c(viewHolder, 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode != RESULT_OK) {
        } else {
            if (requestCode == 1) {
                Uri imageUri = data.getData();
                if (imageUri != null) {
                    startCrop(imageUri);
                } else {
                    Toast.makeText(this, R.string.toast_cannot_retrieve_selected_image, Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == 69) {
                // A crop result that carries no output URI does nothing.
                Uri output = UCrop.getOutput(data);
                if (output != null) {
                    String path = output.getPath();
                    AppHelper.scanMedia(this, new File(path));
                    // With an empty list the image is appended; otherwise the slot is overwritten
                    // in place, so [a, b, c] with selectedIndex 1 and a new image d becomes [a, d,
                    // c] and the order is kept.
                    if (this.selectedPaths.size() <= 0 || this.selectedPaths.get(this.selectedIndex) == null) {
                        this.selectedPaths.add(path);
                    } else {
                        this.selectedPaths.remove(this.selectedIndex);
                        this.selectedPaths.add(this.selectedIndex, path);
                    }
                    this.selectedImageAdapter.setPaths(this.selectedPaths);
                    b.a.d_2.L();
                    runCommand();
                }
            } else {
                if (requestCode == 18) {
                    // The edited image's path is read from ImageEditingActivity's static field,
                    // not from the result intent.
                    this.selectedPaths.remove(this.selectedIndex);
                    this.selectedPaths.add(this.selectedIndex, ImageEditingActivity.savedPath);
                } else {
                    // Results for codes 18 and 21 both fall through to the shared refresh and a
                    // full render of the video.
                    if (requestCode != 21) {
                        return;
                    }
                    String selectedImage = data.getStringExtra("selected_image");
                    if (this.selectedPaths.size() <= 0 || this.selectedPaths.get(this.selectedIndex) == null) {
                        this.selectedPaths.add(selectedImage);
                    } else {
                        this.selectedPaths.remove(this.selectedIndex);
                        this.selectedPaths.add(this.selectedIndex, selectedImage);
                    }
                }
                this.selectedImageAdapter.setPaths(this.selectedPaths);
                b.a.d_2.L();
                runCommand();
            }
        }
    }

    /**
     * Builds an adaptive banner as wide as the container; onCreate posts this call so it runs
     * after the container has been laid out.
     */
    public final void loadBannerAd() {
        this.bannerAdView = new g_2(this);
        this.bannerAdView.setAdUnitId(getString(R.string.admob_banner_ads));
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.bannerAdView);
        Display defaultDisplay = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        defaultDisplay.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = this.adContainer.getWidth();
        // Width in dp = pixels / density, so 1080 px at density 2.75 gives (int) 392.7 = 392; a
        // container that still measures 0 falls back to the screen width.
        c.f.b.a.a.f_2 adSize = c.f.b.a.a.f_2.a(this, (int) ((adWidthPixels == 0.0f ? displayMetrics.widthPixels : adWidthPixels) / density));
        this.bannerAdView.setAdSize(adSize);
        e_2 adRequest = new e_2.a_2().a();
        this.bannerAdView.a(adRequest);
        // One callback hides only the "advertisement" label; the one that takes an error code
        // hides both the label and the banner.
        this.bannerAdView.setAdListener(new c.f.b.a.a.c_2() {
            @Override
            public void d() {
                CreatingVideoActivity.this.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
            }

            @Override
            public void a(int errorCode) {
                CreatingVideoActivity.this.findViewById(R.id.dTextAdvertisment).setVisibility(View.GONE);
                CreatingVideoActivity.this.findViewById(R.id.dBanner).setVisibility(View.GONE);
            }
        });
    }

    /**
     * Registers every asset view first, then fills each optional asset. A missing asset becomes
     * INVISIBLE, which keeps its space, except the icon, which becomes GONE. setNativeAd
     * comes after the views are registered.
     */
    public final void populateNativeAdView(i nativeAd, UnifiedNativeAdView unifiedNativeAdView) {
        unifiedNativeAdView.setMediaView(unifiedNativeAdView.findViewById(R.id.ad_media));
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_app_icon));
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_stars));
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.e());
        if (nativeAd.c() == null) {
            unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.c());
        }
        if (nativeAd.d() == null) {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.d());
        }
        if (((k4) nativeAd).c_4 == null) {
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(((k4) nativeAd).c_4.b);
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.f() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.f());
        }
        if (nativeAd.h() == null) {
            unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getStoreView()).setText(nativeAd.h());
        }
        if (nativeAd.g() == null) {
            unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.g().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }
        if (nativeAd.b() == null) {
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.b());
            unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        // Passes the ad to the view after every asset view has been filled.
        unifiedNativeAdView.setNativeAd(nativeAd);
        p mediaContent = nativeAd.i();
        if (mediaContent.a()) {
            mediaContent.a(new p.a_2() {
                @Override
                public void a() {
                }
            });
        }
    }


    /**
     * Stores the rendered file under a new path and deletes the template's source video. The
     * saved copy is never deleted here, so saving again keeps the earlier one. An IOException
     * stops it before the delete and before the final screen opens.
     */
    public void saveVideo() {
        try {
            // A fresh path for each save; the rendered file at outputPath is copied, not moved,
            // and stays in the work folder.
            this.tempVideoPath = AppHelper.newCreationPath(this);
            AppHelper.copyFile(this.outputPath, this.tempVideoPath);
            AppHelper.scanMedia(this, new File(this.tempVideoPath));
            // The source is deleted only after the copy and the media scan have succeeded.
            new File(this.sourceVideoPath).delete();
            this.sourceVideoPath = "";
            b.a.d_2.L();
            onVideoSaved(this.tempVideoPath);
        } catch (IOException e) {
            e.toString();
        }
    }

    public void dismissCreatingDialog() {
        // Does nothing when the dialog doesn't exist or is already closed, so both success and
        // failure paths can call it.
        if (this.creatingDialog != null && this.creatingDialog.isShowing()) {
            this.creatingDialog.dismiss();
        }
    }

    /**
     * Confirmation dialog for leaving; "yes" closes it and finishes the activity, "cancel" only
     * closes it.
     */
    public void initBackDialog() {
        this.backDialog = new Dialog(this);
        this.backDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.backDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        this.backDialog.setContentView(R.layout.dialog_back_video);
        // Not cancelable, so the user has to pick one of the two buttons.
        this.backDialog.setCancelable(false);
        this.backDialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CreatingVideoActivity.this.onBackCancelClicked(view);
            }
        });
        this.backDialog.findViewById(R.id.bt_yes).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CreatingVideoActivity.this.onBackConfirmClicked(view);
            }
        });
    }

    public void onBackCancelClicked(View view) {
        dismissBackDialog();
    }

    public void onBackConfirmClicked(View view) {
        dismissBackDialog();
        closeActivity();
    }

    public void showBackDialog() {
        b.a.d_2.L();
        this.backDialog.show();
    }

    public void dismissBackDialog() {
        if (this.backDialog != null && this.backDialog.isShowing()) {
            this.backDialog.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // When this check returns true the back press is consumed with nothing else; otherwise the
        // confirmation dialog is shown instead of leaving at once.
        if (b.a.d_2.K()) {
            return;
        }
        b.a.d_2.L();
        showBackDialog();
    }

    /**
     * Hands the slot's path to ImageEditingActivity through static fields rather than intent
     * extras; the result comes back as request code 18.
     */
    public void openImageEditor(int position) {
        this.selectedIndex = position;
        AppConstants.editImagePath = this.selectedPaths.get(position);
        imagePath = this.selectedPaths.get(this.selectedIndex);
        // The same name startCrop uses, so slot 2 maps to "image2.png" in the work folder.
        AppConstants.tempPath = AppHelper.workFolder(this) + "image" + this.selectedIndex + ".png";
        try {
            // Failure to start the editor is caught and ignored, with no message.
            startActivityForResult(new Intent(this, ImageEditingActivity.class), 18);
        }catch (Exception ex){
            ex.getMessage();
        }
    }

    /**
     * Records the slot and marks a replacement before opening the gallery through the inherited
     * openGallery.
     */
    public void pickReplacementImage(int position) {
        this.selectedIndex = position;
        AppConstants.isReplacingImage = true;
        AppConstants.editImagePath = this.selectedPaths.get(position);

        openGallery(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The order below matters: both dialogs, the ffmpeg manager and the list adapter must
        // exist before LoadFilesTask, whose onPostExecute uses the adapter and starts a render.
        setContentView(R.layout.activity_video_creating);
        // Stops the screen sleeping during encoding.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.adContainer = findViewById(R.id.ad_view_container);
        // Posted so that it runs after layout, when the container has a measured width.
        this.adContainer.post(new Runnable() {
            public void run() {
                CreatingVideoActivity.this.loadBannerAd();
            }
        });
        // Created only when it is absent, with a load request and CreatingVideoCallback as its
        // listener.
        if (this.interstitialAd == null) {
            this.interstitialAd = new j(this);
            this.interstitialAd.a(getString(R.string.admob_interestial_ads));
            e_2 adRequest = new e_2.a_2().a();
            this.interstitialAd.a_5.a(adRequest.a);
            this.interstitialAd.a(new CreatingVideoCallback(this));
        }
        this.nextLayout = findViewById(R.id.cv_next);
        this.nextLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CreatingVideoActivity.this.onNextClicked();
            }
        });
        this.videoPlayer = findViewById(R.id.video_view_lib);
        // outputPath is still empty at this point; the player gets the real file from runFfmpeg's
        // finish callback.
        this.videoPlayer.a(this.outputPath, 0, new Object[]{""});
        c.c.a.b_2.a(this).a(this.outputPath).a(this.videoPlayer.T);
        this.videoPlayer.I();
        this.nextLayout.setVisibility(View.VISIBLE);
        this.playIcon = findViewById(R.id.iv_play);
        this.mainLayout = findViewById(R.id.rlMain);
        this.mainLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (CreatingVideoActivity.this.controlsVisible) {
                    CreatingVideoActivity.this.controlsVisible = false;
                    b.a.d_2.L();
                    CreatingVideoActivity.this.playIcon.setVisibility(View.VISIBLE);
                    return;
                }
                CreatingVideoActivity.this.controlsVisible = true;
                CreatingVideoActivity.this.playIcon.setVisibility(View.GONE);
            }
        });
        this.selectionRecyclerView = findViewById(R.id.rv_image_selection);
        this.backIcon = findViewById(R.id.ib_icon_back);
        this.backIcon.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                CreatingVideoActivity.this.onBackClicked();
            }
        });
        // The list comes from the "imageArray" extra, not from saved instance state.
        this.selectedPaths = Parcels.unwrap(getIntent().getParcelableExtra("imageArray"));
        try {
            // Any exception, such as a position outside the list, leaves the path empty;
            // LoadFilesTask may set it from output.mp4 later.
            this.sourceVideoPath = MainActivity.currentVideoPaths.get(AppConstants.templatePosition);
        } catch (Exception e) {
            e.printStackTrace();
        }
        initCreatingDialog();
        initBackDialog();
        Context applicationContext = getApplicationContext();
        // One manager is shared by all instances and created with the application context, so it
        // holds no reference to this activity.
        if (FfmpegManager.instance == null) {
            FfmpegManager.instance = new FfmpegManager(applicationContext);
        }
        this.ffmpegManager = FfmpegManager.instance;
        initFfmpeg();
        setupRecyclerView();
        new LoadFilesTask().execute();
    }

    public void startCrop(Uri uri) {
        // Crops into the same work-folder file used for this slot by the editor; UCrop reports
        // back through onActivityResult with code 69.
        String destinationPath = AppHelper.workFolder(this) + "image" + this.selectedIndex + ".png";
        UCrop uCrop;
        // Uses the slot's template aspect when dimensions has an entry at selectedIndex, otherwise
        // 16:9: with 2 aspects and selectedIndex 3, the crop is 16:9.
        if (this.dimensions.size() != 0 && this.dimensions.size() > this.selectedIndex) {
            uCrop = UCrop.of(uri, Uri.parse(destinationPath));
            uCrop.withAspectRatio(this.dimensions.get(this.selectedIndex).width, this.dimensions.get(this.selectedIndex).height).start(this);
        } else {
            uCrop = UCrop.of(uri, Uri.parse(destinationPath));
            uCrop.withAspectRatio(this.aspectX, this.aspectY).start(this);
        }
    }

    public void openGalleryForAspect() {
        Intent intent = new Intent(this, GallerySelectImageActivity.class);
        // Needs an aspect entry at selectedIndex; the ratio, the slot and the single-image flag go
        // to the gallery, whose result comes back as code 21 with "selected_image".
        intent.putExtra("ASPECT_X", this.dimensions.get(this.selectedIndex).width);
        intent.putExtra("ASPECT_Y", this.dimensions.get(this.selectedIndex).height);
        intent.putExtra("tapped_index", this.selectedIndex);
        intent.putExtra("SelectingOneImage", selectingOneImage);
        startActivityForResult(intent, 21);
        Toast.makeText(this, "X-" + this.dimensions.get(this.selectedIndex).width, Toast.LENGTH_SHORT).show();
        Toast.makeText(this, "Y-" + this.dimensions.get(this.selectedIndex).height, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPause() {
        // The banner is called only when loadBannerAd has created it; onResume and onDestroy check
        // the same way.
        if (this.bannerAdView != null) {
            this.bannerAdView.b();
        }
        b.a.d_2.L();
        if (this.videoPlayer != null) {
            b.a.d_2.L();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        if (this.bannerAdView != null) {
            this.bannerAdView.c();
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (this.bannerAdView != null) {
            this.bannerAdView.a();
        }
        // Drops all pending callbacks on the three handlers so none run after the activity is
        // destroyed.
        this.mainHandler.removeCallbacksAndMessages(null);
        this.dialogHandler.removeCallbacksAndMessages(null);
        this.progressHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void onBackClicked() {
        showBackDialog();
    }

    public void onNextClicked() {
        b.a.d_2.L();
        // Saves whatever file outputPath names at this moment, then opens the final screen, or the
        // interstitial if one is ready.
        saveVideo();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // In landscape, lay1 and lay2 are hidden.
        // This is called only for configuration changes the activity handles itself.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.lay1).setVisibility(View.GONE);
            findViewById(R.id.lay2).setVisibility(View.GONE);
        } else {
            findViewById(R.id.lay1).setVisibility(View.VISIBLE);
            findViewById(R.id.lay2).setVisibility(View.VISIBLE);
        }
        super.onConfigurationChanged(newConfig);
    }
}
