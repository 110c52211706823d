/*
 * Robolectric tests of the video creation screen that run the real ffmpeg and ffprobe on the host.
 * start writes a template folder holding a generated output.mp4 and a render JSON, installs a
 * recording FfmpegManager as the shared instance, and launches the screen with photo paths. await
 * then idles the main looper until the recorded ffmpeg run ends. The tests read the built
 * arguments, probe the output video, sample its pixels, and forward activity results by hand to
 * walk the save, replace, crop and edit flows.
 */
package com.velritec.magicvideomaker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.adapter.SelectedImageAdapter.SelectedImageHolder;
import app.error.LoadException;
import app.media.core.util.AppConstants;
import app.helper.AppHelper;

import com.app.video.ffmpeg.FfmpegCallback;
import com.app.video.ffmpeg.FfmpegManager;
import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;
import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;
import com.velritec.magicvideomaker.AppActivtiy.FinalSaveVideoActivity;
import com.velritec.magicvideomaker.AppProgress.CircleProgress;
import com.velritec.magicvideomaker.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** CreatingVideoActivity renders the chosen photos with the real ffmpeg, saves, and re-renders after changes. */
@RunWith(RobolectricTestRunner.class)
public class CreatingVideoTest {
    /**
     * Opaque ARGB colours, used both as photo fills and as expected pixel colours.
     */
    static final int RED = 0xFFFF0000, BLUE = 0xFF0000FF, GREEN = 0xFF00FF00, YELLOW = 0xFFFFFF00;
    /** Two photo slots (looped 2 s each) side by side; audio from the template's output.mp4 (or music input 4). */
    static final String RENDER_JSON = ("{'e':['-y'],'images':["
            + "{'name':'a.png','w':64,'h':64,'prefix':['-loop','1','-t','2','-i'],'postfix':[],'aspect':{'width':1,'height':1}},"
            + "{'name':'b.png','w':64,'h':64,'prefix':['-loop','1','-t','2','-i'],'postfix':[],'aspect':{'width':1,'height':1}}],"
            + "'static_inputs':[{'name':'output.mp4','prefix':['-i'],'postfix':[]}],"
            + "'m':['-{pythoncomplex}','[0:v]scale=64:64[a];[1:v]scale=64:64[b];[a][b]hstack,format=yuv420p[v]'],"
            + "'r':['-map','[v]','-map','2:a'],'i':['-map','[v]','-map','4:a'],'n':['-t','2'],"
            + "'g':['-c:v','libx264'],'c':['-preset','ultrafast'],'o':['-c:a','aac'],'d':[],'s':[]}").replace('\'', '"');

    /** Records each ffmpeg run (args, callback); hands it on to the real FfmpegManager when run is set, else on go(). */
    static class Rec extends FfmpegManager {
        /**
         * Argument arrays in call order. Index 6 and index 12 hold the two photo paths, because -y
         * takes index 0 and each image's five prefix items come before its path.
         */
        final List<String[]> runs = new ArrayList<>();
        final boolean run;
        /**
         * Callback of the latest call, reused by go().
         */
        FfmpegCallback cb;

        Rec(boolean run) {
            super(null);
            this.run = run;
        }

        @Override
        public void execute(String[] args, FfmpegCallback callback) throws LoadException {
            runs.add(args);
            cb = callback;
            // With run false the call only records, and await treats the missing task as done.
            if (run) super.execute(args, callback);
        }

        void go() throws LoadException {
            // Replays the latest recorded arguments, with their callback, on the real manager.
            super.execute(runs.get(runs.size() - 1), cb);
        }
    }

    static byte[] exec(String... cmd) throws Exception {
        // stderr is discarded so that only stdout comes back, such as the raw pixel or ffprobe's
        // duration. stdout is read to the end before waitFor so that a full pipe cannot stall the
        // process.
        Process p = new ProcessBuilder(cmd).redirectError(ProcessBuilder.Redirect.DISCARD).start();
        byte[] out = p.getInputStream().readAllBytes();
        // A non-zero exit fails the test, with the command as the message.
        assertEquals(Arrays.toString(cmd), 0, p.waitFor());
        return out;
    }

    static String photo(int color, String path) throws Exception {
        // A 64x64 single-colour PNG matches the 64x64 slots in RENDER_JSON.
        Bitmap b = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return path;
    }

    static String photo(int color) throws Exception {
        // A temporary file in the app's work folder, so each call gets a fresh path.
        return photo(color, File.createTempFile("photo", ".png", new File(AppHelper.workFolder(RuntimeEnvironment.getApplication()))).getPath());
    }

    /** Writes the template folder (output.mp4 with audio, python JSON) and the watermark, then starts the screen. */
    static CreatingVideoActivity start(FfmpegManager manager, String json, String... photos) throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        AppHelper.templateFolderName = "Trending_render";
        File dir = new File(AppHelper.templatesFolder(ctx) + AppHelper.templateFolderName);
        dir.mkdirs();
        // A gray 64x64 video of 2 s with a silent mono track, so output.mp4 has the audio stream
        // that '-map 2:a' in RENDER_JSON picks.
        exec("/usr/bin/ffmpeg", "-y", "-f", "lavfi", "-i", "color=gray:s=64x64:d=2", "-f", "lavfi", "-i", "anullsrc=r=22050:cl=mono",
                "-t", "2", "-c:v", "libx264", "-c:a", "aac", new File(dir, "output.mp4").getPath());
        Files.write(new File(dir, "python.json").toPath(), json.getBytes());
        // A white watermark file is written under external storage before the screen starts.
        photo(Color.WHITE, new File(Environment.getExternalStorageDirectory(), "watermark.png").getPath());
        // Installed as the shared instance; reset clears it after each test.
        FfmpegManager.instance = manager;
        // Photo paths follow the order of the template's slots and are wrapped with Parceler under
        // imageArray.
        Intent intent = new Intent(ctx, CreatingVideoActivity.class)
                .putExtra("imageArray", Parcels.wrap(new ArrayList<>(Arrays.asList(photos))));
        return Robolectric.buildActivity(CreatingVideoActivity.class, intent).setup().get();
    }

    /** Idles until the manager has seen n runs and (when it runs them) the last one has ended. */
    static void await(Rec rec, int n) throws Exception {
        // Up to 1200 idles, 50 ms apart, about 60 s in all, for the render to finish.
        for (int i = 0; i < 1200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Done once at least n runs are recorded and either executeTask has FINISHED or, when
            // there is no task, the recorder only records.
            if (rec.runs.size() >= n && (rec.executeTask != null ? rec.executeTask.getStatus() == AsyncTask.Status.FINISHED : !rec.run)) return;
            Thread.sleep(50);
        }
        fail("ffmpeg run " + n + " did not end");
    }

    /** Colour of one pixel of the video's first frame. */
    static void assertPixel(int expected, String video, int x, int y) throws Exception {
        // Decodes the first frame to rgb24 and crops one pixel at (x, y), so stdout is exactly
        // three bytes: red, green and blue.
        byte[] p = exec("/usr/bin/ffmpeg", "-v", "error", "-i", video, "-frames:v", "1", "-vf", "format=rgb24,crop=1:1:" + x + ":" + y,
                "-f", "rawvideo", "-");
        // & 255 turns the signed bytes into 0..255.
        int[] got = {p[0] & 255, p[1] & 255, p[2] & 255}, want = {Color.red(expected), Color.green(expected), Color.blue(expected)};
        // A tolerance of 40 per channel absorbs the colour loss from yuv420p and x264.
        for (int c = 0; c < 3; c++) assertEquals(Arrays.toString(got), want[c], got[c], 40);
    }

    static SelectedImageHolder holderAt(RecyclerView rv, int position) {
        // Searches only the attached children for the holder whose c() equals position.
        for (int i = 0; i < rv.getChildCount(); i++) {
            RecyclerView.b0 h = rv.findChildViewHolder(rv.getChildAt(i));
            if (h.c() == position) return (SelectedImageHolder) h;
        }
        throw new AssertionError("no item " + position);
    }

    /** Records every value the progress ring is given. */
    static List<Integer> watchRing(CreatingVideoActivity a) {
        List<Integer> ring = new ArrayList<>();
        // Replaces the screen's ring, so it must run before the progress it should see. Each value
        // is recorded and then passed on to the real view.
        a.progressView = new CircleProgress(a) {
            @Override
            public void setProgress(int progress) {
                ring.add(progress);
                super.setProgress(progress);
            }
        };
        return ring;
    }

    static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down time and event time are the same instant; the last argument of obtain is the meta
        // state.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    @After
    public void reset() {
        // Clears the shared manager so that no test sees another test's recorder.
        FfmpegManager.instance = null;
    }

    @Test
    public void rendersThePhotosThenSavesOrAsksBeforeLeaving() throws Exception {
        Rec rec = new Rec(false);   // the built run is held until the ring is watched, then go()
        String red = photo(RED), blue = photo(BLUE);
        // The static duration is set to the 2 s of the test render.
        DownloadVideoPlayerActvity.videoDuration = 2;
        CreatingVideoActivity a = start(rec, RENDER_JSON, red, blue);
        // Returns once the held run is recorded, since no task exists yet.
        await(rec, 1);
        assertTrue(a.creatingDialog.isShowing());
        List<Integer> ring = watchRing(a);
        rec.go();
        await(rec, 1);
        assertFalse(a.creatingDialog.isShowing());
        assertTrue(ring.toString(), Collections.max(ring) >= 90);   // last time= of a 2 s render
        assertEquals(0, (int) ring.get(ring.size() - 1));             // reset at the end
        assertEquals(a.outputPath, a.videoPlayer.url);
        assertTrue(a.videoPlayer.playing);
        String duration = new String(exec("/usr/bin/ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", a.outputPath)).trim();
        assertEquals(2.0, Double.parseDouble(duration), 0.2);
        // hstack puts the two 64-wide tiles side by side in a 128x64 frame. x = 16 falls in the
        // red left photo and x = 96 in the blue right one.
        assertPixel(RED, a.outputPath, 16, 32);
        assertPixel(BLUE, a.outputPath, 96, 32);

        // Back asks first; cancel closes the dialog and keeps the screen open.
        a.onBackPressed();
        assertTrue(a.backDialog.isShowing());
        a.backDialog.findViewById(R.id.bt_cancel).performClick();
        assertFalse(a.backDialog.isShowing());
        assertFalse(a.isFinishing());

        // Next writes a byte-identical copy of the render into the creations folder and opens the
        // final screen with request 1002.
        a.findViewById(R.id.cv_next).performClick();
        IntentForResult next = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1002, next.requestCode);
        assertEquals(FinalSaveVideoActivity.class.getName(), next.intent.getComponent().getClassName());
        File saved = new File(next.intent.getStringExtra("saved_file_path"));
        assertEquals(new File(AppHelper.newCreationPath(a)).getParent(), saved.getParent());
        assertArrayEquals(Files.readAllBytes(new File(a.outputPath).toPath()), Files.readAllBytes(saved.toPath()));
        // back from the final screen and Next again: a second creation, the first one kept
        shadowOf(a).receiveResult(next.intent, Activity.RESULT_CANCELED, null);
        a.findViewById(R.id.cv_next).performClick();
        next = shadowOf(a).getNextStartedActivityForResult();
        File savedAgain = new File(next.intent.getStringExtra("saved_file_path"));
        assertNotEquals(saved, savedAgain);
        assertTrue(saved.isFile() && savedAgain.isFile());
        // Home on the final screen finishes it with a result that, once forwarded here, finishes
        // this screen with RESULT_OK.
        FinalSaveVideoActivity fin = Robolectric.buildActivity(FinalSaveVideoActivity.class, next.intent).setup().get();
        fin.findViewById(R.id.btn_home).performClick();
        shadowOf(a).receiveResult(next.intent, shadowOf(fin).getResultCode(), shadowOf(fin).getResultIntent());
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void aRefusedRunLeavesNoDialogAndSaysSo() throws Exception {
        Rec busy = new Rec(false) {   // as FfmpegManager refuses while another run is going
            @Override
            public void execute(String[] args, FfmpegCallback callback) throws LoadException {
                super.execute(args, callback);
                // Thrown after recording, so the run is in runs and await can return.
                throw new LoadException("FFmpeg command is already running");
            }
        };
        CreatingVideoActivity a = start(busy, RENDER_JSON, photo(RED), photo(BLUE));
        await(busy, 1);
        // The refused run must close the creating dialog and show the failure toast.
        assertFalse(a.creatingDialog.isShowing());
        assertEquals("Failed to create video.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reorderReplaceAndEditEachReachTheRender() throws Exception {
        // Each run goes straight to the real ffmpeg.
        Rec rec = new Rec(true);
        String red = photo(RED), blue = photo(BLUE), green = photo(GREEN);
        DownloadVideoPlayerActvity.videoDuration = 2;
        CreatingVideoActivity a = start(rec, RENDER_JSON, red, blue);
        await(rec, 1);
        // Indexes 6 and 12 are the first and second photo paths in the built arguments.
        assertEquals(Arrays.asList(red, blue), Arrays.asList(rec.runs.get(0)[6], rec.runs.get(0)[12]));

        // drag: long press the first photo, move it over the second, release
        RecyclerView rv = a.findViewById(R.id.rv_image_selection);
        // Centres of the first two tiles on one row; the drag goes from the first tile to the
        // second.
        View first = holderAt(rv, 0).a_5, second = holderAt(rv, 1).a_5;
        float y = first.getTop() + first.getHeight() / 2f, x0 = first.getLeft() + first.getWidth() / 2f, x1 = second.getLeft() + second.getWidth() / 2f;
        assertTrue(x1 > x0);
        // The long press starts the drag; the touch stream then moves it over the second tile and
        // drops it there.
        holderAt(rv, 0).imageView.performLongClick();
        touch(rv, MotionEvent.ACTION_DOWN, x0, y);
        touch(rv, MotionEvent.ACTION_MOVE, x1, y);
        touch(rv, MotionEvent.ACTION_UP, x1, y);
        assertEquals(Arrays.asList(blue, red), a.selectedPaths);
        // Whatever tile now sits at the first slot's x must be position 0 and must show the blue
        // photo.
        SelectedImageHolder left = (SelectedImageHolder) rv.findChildViewHolder(rv.findChildViewUnder(x0, y));
        assertEquals(0, left.c());
        assertEquals(BLUE, ((BitmapDrawable) left.imageView.getDrawable()).getBitmap().getPixel(5, 5));
        left.editFrame.performClick();   // the moved tile edits the photo it now shows
        assertEquals(blue, CreatingVideoActivity.imagePath);
        // Request 18 is left unanswered; runCommand below re-renders with the new order.
        assertEquals(18, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // Renders again by hand so the reorder can be checked in frameGroupDetails and in the
        // arguments.
        a.runCommand();
        await(rec, 2);
        assertEquals(blue, a.frameGroupDetails.get(0).selectedPath);
        assertEquals(Arrays.asList(blue, red), Arrays.asList(rec.runs.get(1)[6], rec.runs.get(1)[12]));

        // replace the second photo: system picker (request 1) -> UCrop -> CropImageActivity (request 69)
        holderAt(rv, 1).selectFrame.performClick();
        IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker answers with the green photo's file uri, and the screen then starts the crop
        // with request 69.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(green))));
        IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(69, crop.requestCode);
        // The crop screen gets the same intent the activity sent, and its result is forwarded back
        // unchanged.
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        cropper.findViewById(R.id.btn_crop).performClick();
        shadowOf(a).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // The cropped file replaces only the second slot; the list keeps its two entries.
        String cropped = a.selectedPaths.get(1);
        assertNotEquals(red, cropped);
        assertEquals(2, a.selectedPaths.size());
        // The replacement starts a render by itself, the third one.
        await(rec, 3);
        assertEquals(Arrays.asList(blue, cropped), Arrays.asList(rec.runs.get(2)[6], rec.runs.get(2)[12]));

        // edit the first photo: ImageEditingActivity (request 18) writes AppConstants.tempPath
        holderAt(rv, 0).editFrame.performClick();
        IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(18, edit.requestCode);
        assertEquals(ImageEditingActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(blue, CreatingVideoActivity.imagePath);
        // The edited image for slot 0 goes to image0.png in the work folder.
        assertEquals(AppHelper.workFolder(a) + "image0.png", AppConstants.tempPath);
        // Writes a yellow photo at tempPath and records it as the editor's saved path before the
        // OK result arrives.
        ImageEditingActivity.savedPath = photo(YELLOW, AppConstants.tempPath);
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, null);
        await(rec, 4);
        // The edited file takes slot 0, and the cropped one stays in slot 1.
        assertEquals(Arrays.asList(AppConstants.tempPath, cropped), Arrays.asList(rec.runs.get(3)[6], rec.runs.get(3)[12]));
        assertEquals(a.outputPath, a.videoPlayer.url);
        assertPixel(YELLOW, a.outputPath, 16, 32);
        // The cropped green photo keeps its colour, so the right tile is green.
        assertPixel(GREEN, a.outputPath, 96, 32);

        a.onBackPressed();
        // Yes on the back dialog leaves the screen.
        a.backDialog.findViewById(R.id.bt_yes).performClick();
        assertTrue(a.isFinishing());
    }
}
