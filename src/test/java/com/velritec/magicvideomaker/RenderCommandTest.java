/*
 * Checks the argument array that CreatingVideoActivity.runCommand builds from a template in which
 * every part is a one-letter marker. It also checks how the FfmpegCallback it registers turns
 * FFmpeg progress lines into a percentage and handles failure and success. Rec, photo, start,
 * await and watchRing come from CreatingVideoTest by static import. rec.runs holds each recorded
 * argument array in run order, and rec.cb holds the callback.
 */
package com.velritec.magicvideomaker;

import android.os.Environment;

import app.helper.AppHelper;

import com.app.video.ffmpeg.FfmpegCallback;
import com.app.video.ffmpeg.FfmpegManager;
import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velritec.magicvideomaker.CreatingVideoTest.*;
import static org.junit.Assert.*;

/** The rules runCommand and its FfmpegCallback follow: argument order, music branches, progress percentage. */
@RunWith(RobolectricTestRunner.class)
public class RenderCommandTest {
    /** One marker per template part, so the built command shows where each part went. */
    static final String MARKER_JSON = ("{'e':['E'],'images':[{'name':'a.png','w':1,'h':1,'prefix':['P0'],'postfix':['Q0']},"
            + "{'name':'b.png','w':1,'h':1,'prefix':['P1'],'postfix':['Q1']}],"
            + "'static_inputs':[{'name':'st.mp4','prefix':['SP'],'postfix':['SQ']}],"
            + "'m':['M{pythoncomplex}'],'r':['R'],'i':['I'],'n':['N'],'g':['G'],'c':['C'],'o':['O'],'d':['D'],'s':['S']}").replace('\'', '"');

    @After
    public void reset() {
        // Cleared after each test so a manager set up for one test does not carry over to the
        // next.
        FfmpegManager.instance = null;
    }

    @Test
    public void argumentOrderWithAndWithoutMusic() throws Exception {
        Rec rec = new Rec(false);
        String p0 = photo(RED), p1 = photo(BLUE);
        CreatingVideoActivity a = start(rec, MARKER_JSON, p0, p1);
        await(rec, 1);
        // Shared head of every command: the e part, then each image's prefix, photo path and
        // postfix in image order, then the static input's prefix, its path inside the template
        // folder and postfix, then the watermark input.
        List<String> inputs = Arrays.asList("E", "P0", p0, "Q0", "P1", p1, "Q1",
                "SP", AppHelper.templatesFolder(a) + AppHelper.templateFolderName + File.separator + "st.mp4", "SQ",
                "-i", Environment.getExternalStorageDirectory() + File.separator + "watermark.png");
        List<String> expected = new ArrayList<>(inputs);
        // Without music, {pythoncomplex} in m becomes filter_complex, the r part is used, i and o
        // are left out, and audio is copied before the output path.
        expected.addAll(Arrays.asList("Mfilter_complex", "R", "N", "G", "C", "D", "S", "-c:a", "copy", "-flags", "+global_header", a.outputPath));
        assertEquals(expected, Arrays.asList(rec.runs.get(0)));

        a.musicPath = "/music.mp3";
        a.musicStart = "5";
        a.runCommand();
        expected = new ArrayList<>(inputs);
        // With music, -ss and the start plus -i and the music file follow the inputs, i replaces
        // r, o comes after c, and the -c:a copy pair is dropped.
        expected.addAll(Arrays.asList("-ss", "5", "-i", "/music.mp3",
                "Mfilter_complex", "I", "N", "G", "C", "O", "D", "S", "-flags", "+global_header", a.outputPath));
        assertEquals(expected, Arrays.asList(rec.runs.get(1)));

        a.musicStart = "";
        a.runCommand();
        // An empty start drops only the -ss pair; the music input stays.
        expected.removeAll(Arrays.asList("-ss", "5"));
        assertEquals(expected, Arrays.asList(rec.runs.get(2)));
    }

    @Test
    public void progressIsTheShareOfTheDurationAndTheEndReloadsOnlyAfterSuccess() throws Exception {
        Rec rec = new Rec(false);
        DownloadVideoPlayerActvity.videoDuration = 23;
        CreatingVideoActivity a = start(rec, MARKER_JSON, photo(RED), photo(BLUE));
        await(rec, 1);
        List<Integer> ring = watchRing(a);
        FfmpegCallback cb = rec.cb;
        // 11.50 s of 23 s gives 50.
        cb.onProgress("frame=   12 fps=0.0 q=0.0 size=       0kB time=00:00:11.50 bitrate=N/A speed=   0x");
        cb.onProgress("time=00:00:48.99");   // past the end: 213 % -> 100
        // A line without a time value adds nothing to the ring, so these six lines give four
        // readings.
        cb.onProgress("Stream mapping:");
        a.videoDuration = 7320;
        cb.onProgress("time=02:02:00.00");   // hours and minutes count: 7320 s of 7320
        // 3660 s of 7320 gives 50.
        cb.onProgress("time=01:01:00.00");
        a.videoDuration = 0;
        cb.onProgress("time=00:00:11.50");   // no duration: ring left alone
        assertEquals(Arrays.asList(50, 100, 100, 50), ring);

        assertTrue(a.creatingDialog.isShowing());
        cb.onFailure("error");
        cb.onFinish();
        assertFalse(a.creatingDialog.isShowing());
        assertEquals("", a.videoPlayer.url);
        // Failure leaves the player unloaded and the ring at its last value, 50.
        assertEquals(50, a.progressView.progress);

        // Reopened because onFinish above closed it.
        a.showCreatingDialog();
        cb.onSuccess("done");
        cb.onFinish();
        assertFalse(a.creatingDialog.isShowing());
        // Only after success is the ring reset to 0 and the output loaded and played.
        assertEquals(0, a.progressView.progress);
        assertEquals(a.outputPath, a.videoPlayer.url);
        assertTrue(a.videoPlayer.playing);
    }
}
