/*
 * Robolectric tests of the template preview screen's Create button, run against a local HTTP
 * server that serves a generated template zip and counts requests. setUp renders a 3 s preview
 * with the host ffmpeg, points the static template lists at it and removes any unzipped template.
 * Each test then opens the screen, clicks Create and polls for the gallery launch. The first test
 * walks through denied permissions, the first download and unzip, a gallery crop to the template's
 * shape, reuse of the unzipped folder, and a refetch after output.mp4 is gone. The second checks
 * that file and ftp urls are never fetched.
 */
package com.velritec.magicvideomaker;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.provider.MediaStore;

import org.robolectric.RuntimeEnvironment;

import app.media.core.util.AppConstants;
import app.helper.AppHelper;

import com.sun.net.httpserver.HttpServer;
import com.velritec.magicvideomaker.AppActivtiy.DownloadVideoPlayerActvity;
import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;
import com.velritec.magicvideomaker.AppActivtiy.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Preview, permission check, template download + unzip, then the gallery. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * A fresh directory per test for the preview, the local zip and the gallery's picture.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    /**
     * Requests the server has answered; the tests compare it to count downloads.
     */
    private final AtomicInteger hits = new AtomicInteger();
    private final Application app = RuntimeEnvironment.getApplication();
    private String url;

    @Before
    public void setUp() throws Exception {
        File video = tmp.newFile("preview.mp4");
        // A 10 fps test pattern of 3 s at 64x64; its length is what the screen later reports as
        // videoDuration 3.
        Process ff = new ProcessBuilder("/usr/bin/ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=duration=3:size=64x64:rate=10", "-pix_fmt", "yuv420p", video.getPath()).inheritIO().start();
        assertEquals(0, ff.waitFor());
        byte[] zip = templateZip("Trending_1");
        // Port 0 lets the system pick a free port, which is read back for the url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/t/", ex -> {
            hits.incrementAndGet();
            // Every path under /t/ gets the same zip, sent with its exact length.
            ex.sendResponseHeaders(200, zip.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(zip); }
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/t/Trending_1.zip";
        // Index 1 is the tapped template, matching templatePosition; index 0 only fills the slot.
        MainActivity.currentVideoPaths = new ArrayList<>(Arrays.asList("unused.mp4", video.getPath()));
        AppConstants.templatePosition = 1;
        AppHelper.templateFolderName = null;
        // Removes a folder left by an earlier test so the download must happen again.
        deleteTree(new File(AppHelper.templatesFolder(app) + "Trending_1"));
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once.
        server.stop(0);
    }

    /** The zip as the screens read it: a folder named like the zip, holding output.mp4 and the "python" JSON. */
    static byte[] templateZip(String name) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            // The directory entry comes first, then the two files inside it; output.mp4 is 2048
            // zero bytes, enough to exist as a file.
            zip.putNextEntry(new ZipEntry(name + "/"));
            zip.putNextEntry(new ZipEntry(name + "/output.mp4"));
            zip.write(new byte[2048]);
            zip.putNextEntry(new ZipEntry(name + "/python.json"));
            zip.write("{\"images\":[{},{}]}".getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }

    static void deleteTree(File f) {
        // listFiles is null for a plain or missing file, so only directories recurse. Children go
        // before their folder, which must be empty to be deleted.
        File[] list = f.listFiles();
        if (list != null) for (File c : list) deleteTree(c);
        f.delete();
    }

    private DownloadVideoPlayerActvity clickCreate(String templateUrl) {
        // Index 1 of the zip list lines up with the preview at the same position.
        MainActivity.currentZipPaths = new ArrayList<>(Arrays.asList("x", templateUrl));
        DownloadVideoPlayerActvity activity = Robolectric.buildActivity(DownloadVideoPlayerActvity.class).setup().get();
        activity.findViewById(R.id.btn_create).performClick();
        return activity;
    }

    private static ShadowActivity.IntentForResult waitForStart(DownloadVideoPlayerActvity activity) throws Exception {
        // Up to 600 idles, 50 ms apart, about 30 s in all, while the download runs off the main
        // thread.
        for (int i = 0; i < 600; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
            // The first activity started for a result ends the wait.
            if (started != null) return started;
            Thread.sleep(50);
        }
        fail("gallery not started");
        return null;
    }

    @Test
    public void createDownloadsUnzipsAndOpensGallery() throws Exception {
        // No storage permissions: a toast, nothing requested from the server.
        DownloadVideoPlayerActvity denied = clickCreate(url);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.no_permission_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(denied).getNextStartedActivityForResult());
        // A hit count of 0 shows that the denied click made no request.
        assertEquals(0, hits.get());
        // a tap on the playing preview pauses it, the next one plays it again
        assertTrue(denied.videoPlayer.playing);
        denied.findViewById(R.id.rlMain).performClick();
        assertFalse(denied.videoPlayer.playing);
        denied.findViewById(R.id.rlMain).performClick();
        assertTrue(denied.videoPlayer.playing);

        // Granted for the rest of the test, so the next screen downloads.
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        DownloadVideoPlayerActvity activity = clickCreate(url);
        // Preview set up with the tapped template's video; its duration read through ffprobe.
        assertEquals(MainActivity.currentVideoPaths.get(1), activity.videoPlayer.url);
        // 3 s, from the preview rendered in setUp.
        assertEquals(3, DownloadVideoPlayerActvity.videoDuration);
        assertTrue(activity.downloadDialog.isShowing());

        ShadowActivity.IntentForResult started = waitForStart(activity);
        // Request 1001 opens the gallery after the unzip.
        assertEquals(1001, started.requestCode);
        assertEquals(GallerySelectImageActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, hits.get());
        assertFalse(activity.downloadDialog.isShowing());
        assertEquals(100, activity.downloadProgress);
        // Unzipped where the gallery and the creating screen read: AppHelper.templatesFolder(ctx) + AppHelper.templateFolderName + "/".
        assertEquals("Trending_1", AppHelper.templateFolderName);
        File folder = new File(AppHelper.templatesFolder(app) + AppHelper.templateFolderName + File.separator);
        assertTrue(new File(folder, "output.mp4").isFile());
        assertTrue(AppHelper.readText(new File(folder, "python.json").getPath()).contains("images"));
        // Only the unzipped folder remains; the downloaded file is removed.
        assertFalse("downloaded zip removed", new File(AppHelper.downloadFolder(app) + "Trending_1").exists());

        // The gallery crops to the shape of the template's output.mp4 (portrait here): 9:16.
        assertEquals(new File(folder, "output.mp4").getPath(), AppHelper.templateVideoPath);
        // 180x320 metadata makes the template portrait, so the aspect is 9:16.
        ShadowMediaMetadataRetriever.addMetadata(AppHelper.templateVideoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "180");
        ShadowMediaMetadataRetriever.addMetadata(AppHelper.templateVideoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "320");
        // A 320x240 picture cut to 9:16 keeps its full height: 240*9/16 = 135 wide, hence 135x240.
        Bitmap picture = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(tmp.newFile("p.png"))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // One media row whose path is the picture just written.
        GalleryTest.Media.rows = new Object[][]{{tmp.getRoot() + "/p.png", "Camera", "image/png", 1000L, 320f, 240f, 1L}};
        Robolectric.buildContentProvider(GalleryTest.Media.class).create(MediaStore.AUTHORITY);
        GallerySelectImageActivity gallery = GalleryTest.openGallery();
        GalleryTest.crop(gallery, GalleryTest.tap(gallery, 0));
        Bitmap cropped = BitmapFactory.decodeFile(gallery.selectedPaths.get(0));
        assertEquals(135, cropped.getWidth());
        assertEquals(240, cropped.getHeight());

        // Already unzipped: a second Create on the same preview goes straight to the gallery.
        AppHelper.templateFolderName = null;
        // Cleared so that the second Create must set the folder name again.
        activity.findViewById(R.id.btn_create).performClick();
        started = waitForStart(activity);
        assertEquals(1001, started.requestCode);
        assertEquals("Trending_1", AppHelper.templateFolderName);
        // Still one hit, so there was no second download.
        assertEquals(1, hits.get());
        assertFalse(activity.downloadDialog.isShowing());

        // After a save has deleted output.mp4, a newly opened preview empties the temporary root
        // and so fetches the template afresh.
        assertTrue(new File(folder, "output.mp4").delete());
        DownloadVideoPlayerActvity again = clickCreate(url);
        waitForStart(again);
        // A second hit and a restored output.mp4 confirm the refetch.
        assertEquals(2, hits.get());
        assertTrue(new File(folder, "output.mp4").isFile());
    }

    @Test
    public void nonHttpTemplateUrlIsNotDownloaded() throws Exception {
        shadowOf(app).grantPermissions("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
        File local = tmp.newFile("Trending_1.zip");
        java.nio.file.Files.write(local.toPath(), templateZip("Trending_1"));
        // Neither a file url to a real local zip nor an ftp url to the running server may be
        // fetched.
        for (String bad : new String[]{"file://" + local.getPath(),
                "ftp://127.0.0.1:" + server.getAddress().getPort() + "/t/Trending_1.zip"}) {
            DownloadVideoPlayerActvity activity = clickCreate(bad);
            // Ten idles, 50 ms apart, give a wrongly started download time to show itself.
            for (int i = 0; i < 10; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(50);
            }
            assertEquals(bad, 0, activity.taskId); // never handed to the downloader
            assertNull(bad, shadowOf(activity).getNextStartedActivityForResult());
            // No unzipped or downloaded Trending_1 may appear for either url.
            assertFalse(bad, new File(AppHelper.templatesFolder(app) + "Trending_1").exists());
            assertFalse(bad, new File(AppHelper.downloadFolder(app) + "Trending_1").exists());
        }
        // The server saw no request for either url.
        assertEquals(0, hits.get());
    }
}
