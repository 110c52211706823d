/*
 * Robolectric tests for the image picker. A fake MediaStore provider serves three generated
 * pictures, and the gallery shows them in an album spinner and a grid. Each tap starts
 * CropImageActivity for request 203, and the test runs that screen for real and passes its result
 * back through receiveResult. Cropped files end up as numbered img_ files in the template folder
 * and fill a selection strip. Static state ties the parts together: Media.rows, the AppHelper
 * template fields and the template's python.json are set in setUp before openGallery. Tests then
 * call tap and crop in turn.
 */
package com.velritec.magicvideomaker;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppHelper;

import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;
import com.velritec.magicvideomaker.AppActivtiy.GallerySelectImageActivity;
import com.velritec.magicvideomaker.cropper.CropImageActivity;
import com.velritec.magicvideomaker.cropper.CropImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Albums from MediaStore, tap → crop → strip, delete renumbers, done. */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /**
     * Holds the generated pictures and gives the template video path a home; JUnit empties it
     * after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Paths of the generated pictures, compared with the paths the gallery lists.
     */
    String red, green, blue;

    /** Three pictures in two buckets (red newest), a template "Tpl" asking for 2 images. */
    @Before
    public void setUp() throws Exception {
        // Every picture is 320x240, which matches the width and height columns in rows.
        red = picture("red.png", Color.RED, Bitmap.CompressFormat.PNG);
        green = picture("green.jpg", Color.GREEN, Bitmap.CompressFormat.JPEG);
        blue = picture("blue.jpg", Color.BLUE, Bitmap.CompressFormat.JPEG);
        // Row values follow the order of COLUMNS. Camera holds two pictures and Shots one. Red has
        // the largest date added (300), so a newest-first gallery shows it in cell 0 even though
        // it is the second row here.
        Media.rows = new Object[][]{{green, "Camera", "image/jpeg", 1000L, 320f, 240f, 200L},
                {red, "Camera", "image/png", 1000L, 320f, 240f, 300L}, {blue, "Shots", "image/jpeg", 1000L, 320f, 240f, 100L}};
        // Registers Media under the MediaStore authority so the gallery's resolver queries reach
        // it; query reads rows each time it is called.
        Robolectric.buildContentProvider(Media.class).create(MediaStore.AUTHORITY);
        AppHelper.templateFolderName = "Tpl";
        AppHelper.templateVideoPath = tmp.getRoot() + "/none.mp4";
        File folder = new File(AppHelper.templatesFolder(app) + "Tpl");
        // Clears img_ files from an earlier run; a stale img_1.jpg would break the "does not
        // exist" check after a delete.
        DownloadTest.deleteTree(folder);
        folder.mkdirs();
        // The two entries under "images" give the limit of 2 that the count text shows as "(0/2)".
        Files.write(new File(folder, "python.json").toPath(),
                "{\"images\":[{\"name\":\"a\"},{\"name\":\"b\"}]}".getBytes(StandardCharsets.UTF_8));
    }

    /** MediaStore: answers the images query in the projection's column order. */
    public static class Media extends ContentProvider {
        /**
         * Fixes where each column sits inside a row of rows. query maps projection names through
         * indexOf, so a projection naming any other column gets -1 and the row lookup throws.
         */
        static final List<String> COLUMNS = Arrays.asList(MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT, MediaStore.Images.Media.DATE_ADDED);
        static Object[][] rows;
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String s, String[] a, String o) {
            // Only the external images URI gets a cursor; every other URI gets null.
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) return null;
            // Selection, its arguments and the sort order are ignored, so rows always come back
            // green, red, blue; the red-first order checked later does not come from here.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (Object[] row : rows) {
                Object[] values = new Object[projection.length];
                // For example, a projection of [DATA, DATE_ADDED] gives values[0] = row[0] and
                // values[1] = row[6].
                for (int i = 0; i < projection.length; i++) values[i] = row[COLUMNS.indexOf(projection[i])];
                cursor.addRow(values);
            }
            return cursor;
        }
        /**
         * Writes are accepted and ignored: insert returns null, and delete and update report zero
         * rows.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /**
     * Writes a solid-colour 320x240 picture into the temporary folder and returns its path. A 4:3
     * source cropped to 16:9 keeps the full width and comes out 320x180.
     */
    String picture(String name, int color, Bitmap.CompressFormat format) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so 95 matters only for the JPEG pictures, whose colours then drift
            // slightly; that is why near is used.
            bitmap.compress(format, 95, out);
        }
        return file.getPath();
    }

    /**
     * Polls up to 200 times, 50 ms apart (about 10 s). Each pass runs what has been posted to the
     * main looper, and the sleep lets work on other threads progress, until the count text shows
     * the template's limit.
     */
    static GallerySelectImageActivity openGallery() throws Exception {
        GallerySelectImageActivity gallery = Robolectric.buildActivity(GallerySelectImageActivity.class).setup().get();
        for (int i = 0; i < 200 && !gallery.selectedCountText.getText().toString().contains("/2)"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // If polling ran out, this fails and shows the text actually displayed.
        assertEquals("Selected images : (0/2)", gallery.selectedCountText.getText().toString());
        return gallery;
    }

    /** Taps grid cell i; returns the crop request the gallery started (null when none). */
    static ShadowActivity.IntentForResult tap(GallerySelectImageActivity gallery, int cell) {
        // Clicks the grid child at that index; this works because all three cells are laid out as
        // children.
        gallery.gridRecyclerView.getChildAt(cell).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the request off the queue, so it returns null when the click started nothing, as
        // when the limit is reached.
        return shadowOf(gallery).getNextStartedActivityForResult();
    }

    /** Runs the real crop screen through its "Crop" control and hands its result to the gallery. */
    static void crop(GallerySelectImageActivity gallery, ShadowActivity.IntentForResult request) {
        // 203 is the request code the gallery uses for cropping; the same intent then builds the
        // real crop screen.
        assertEquals(203, request.requestCode);
        assertEquals(CropImageActivity.class.getName(), request.intent.getComponent().getClassName());
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        crop.findViewById(R.id.btn_crop).performClick();
        // The Crop click finishes the screen straight away, so its result can be read at once.
        assertTrue(crop.isFinishing());
        // Delivers the crop screen's result code and data to the gallery as the system would when
        // it returns.
        shadowOf(gallery).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /**
     * Reads the centre pixel, which is well away from any edge effects of the crop.
     */
    static int color(String path) {
        Bitmap b = BitmapFactory.decodeFile(path);
        return b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
    }

    /**
     * Each channel may differ by up to 39, which absorbs JPEG error in the saved .jpg crops.
     */
    static boolean near(int c, int expected) {
        return Math.abs(Color.red(c) - Color.red(expected)) < 40 && Math.abs(Color.green(c) - Color.green(expected)) < 40
                && Math.abs(Color.blue(c) - Color.blue(expected)) < 40;
    }

    @Test
    public void chooseCropDeleteAndCreate() throws Exception {
        GallerySelectImageActivity gallery = openGallery();
        // Folder where the gallery moves cropped files, named img_ plus the slot index.
        String dir = AppHelper.templatesFolder(app) + "Tpl" + File.separator;
        // All images (spinner position 0): one cell per image, newest first; a bucket shows its own.
        assertEquals(3, gallery.gridRecyclerView.getChildCount());
        // Red is second in rows but newest by date added (300), so it comes first.
        assertEquals(red, gallery.currentAlbumFiles.get(0).path);
        Spinner spinner = gallery.albumSpinner;
        // Position 0 is the all-images entry, so the Shots index is looked up by name.
        int shots = gallery.albumNames.indexOf("Shots");
        spinner.setSelection(shots);
        shadowOf(Looper.getMainLooper()).idle();
        // Shots holds only blue.
        assertEquals(1, gallery.gridRecyclerView.getChildCount());
        spinner.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, gallery.gridRecyclerView.getChildCount());

        // Pick red: cropped to 16:9 and moved to <template>/img_0.jpg; the strip shows it.
        crop(gallery, tap(gallery, 0));
        assertEquals("Selected images : (1/2)", gallery.selectedCountText.getText().toString());
        assertEquals(Arrays.asList(dir + "img_0.jpg"), gallery.selectedPaths);
        Bitmap first = BitmapFactory.decodeFile(dir + "img_0.jpg");
        // 320x240 cropped to 16:9 keeps width 320 and height 320 * 9 / 16 = 180.
        assertEquals(320, first.getWidth());
        assertEquals(180, first.getHeight());
        RecyclerView strip = gallery.selectionRecyclerView;
        assertEquals(1, strip.getChildCount());

        // Done with fewer than N: a toast, nothing started.
        gallery.findViewById(R.id.cv_done).performClick();
        // One of two selected, so Done only toasts.
        assertEquals("Please select 2 images", ShadowToast.getTextOfLatestToast());
        // Nothing was started, so the queue is empty.
        assertNull(shadowOf(gallery).getNextStartedActivityForResult());

        // Pick green, then the limit: a third tap only toasts.
        crop(gallery, tap(gallery, 1));
        assertEquals("Selected images : (2/2)", gallery.selectedCountText.getText().toString());
        // At 2 of 2 the tap starts no crop request, so tap returns null.
        assertNull(tap(gallery, 2));
        assertEquals("Please click done button to create video", ShadowToast.getTextOfLatestToast());

        // Delete the first in the strip: green becomes img_0, the next pick (blue) img_1.
        strip.getChildAt(0).findViewById(R.id.fl_img_delete).performClick();
        assertEquals("Selected images : (1/2)", gallery.selectedCountText.getText().toString());
        // Green was img_1.jpg and is renamed to img_0.jpg, which is why img_1.jpg must be gone.
        assertEquals(Arrays.asList(dir + "img_0.jpg"), gallery.selectedPaths);
        assertTrue(near(color(dir + "img_0.jpg"), Color.GREEN));
        assertFalse(new File(dir + "img_1.jpg").exists());
        assertEquals(1, strip.getChildCount());
        // Cell 2 is blue, the oldest (date 100); it takes the freed slot img_1.
        crop(gallery, tap(gallery, 2));
        assertTrue(near(color(dir + "img_0.jpg"), Color.GREEN));
        assertTrue(near(color(dir + "img_1.jpg"), Color.BLUE));

        // Done with N: the creating screen for request 1111 with the paths in order.
        gallery.findViewById(R.id.cv_done).performClick();
        // The Done click for 2 of 2 starts the creating screen; its paths travel as a
        // Parceler-wrapped list under "imageArray".
        ShadowActivity.IntentForResult create = shadowOf(gallery).getNextStartedActivityForResult();
        assertEquals(1111, create.requestCode);
        assertEquals(CreatingVideoActivity.class.getName(), create.intent.getComponent().getClassName());
        Parcelable extra = create.intent.getParcelableExtra("imageArray");
        // Order matters: green in slot 0, blue in slot 1.
        assertEquals(Arrays.asList(dir + "img_0.jpg", dir + "img_1.jpg"), (List<?>) Parcels.unwrap(extra));
    }

    @Test
    public void cropCancelAndCropErrorAddNothing() throws Exception {
        GallerySelectImageActivity gallery = openGallery();
        // Cancel: RESULT_CANCELED, nothing added, and the next tap opens the crop screen again.
        ShadowActivity.IntentForResult request = tap(gallery, 0);
        Activity crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        // Cancel finishes the crop screen with RESULT_CANCELED.
        crop.findViewById(R.id.btn_cancel).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(crop).getResultCode());
        shadowOf(gallery).receiveResult(request.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // A cancelled crop adds no path.
        assertTrue(gallery.selectedPaths.isEmpty());

        // An unreadable picture (gone since the scan): 204 with the error and no uri; the gallery adds nothing.
        assertTrue(new File(gallery.currentAlbumFiles.get(0).path).delete());
        request = tap(gallery, 0);
        assertNotNull(request);
        crop = Robolectric.buildActivity(CropImageActivity.class, request.intent).setup().get();
        crop.findViewById(R.id.btn_crop).performClick();
        // 204 is the crop screen's error result code.
        assertEquals(204, shadowOf(crop).getResultCode());
        // Parses the crop extras; a failed crop carries an error and no uri.
        CropImageView.CropResult result = AppHelper.getCropResult(shadowOf(crop).getResultIntent());
        assertNull(result.uri);
        assertNotNull(result.error);
        shadowOf(gallery).receiveResult(request.intent, 204, shadowOf(crop).getResultIntent());
        assertEquals("Selected images : (0/2)", gallery.selectedCountText.getText().toString());
        assertTrue(gallery.selectedPaths.isEmpty());
        // No file was moved into slot 0.
        assertFalse(new File(AppHelper.templatesFolder(app) + "Tpl/img_0.jpg").exists());
        assertEquals("Failed to Crop File.", ShadowToast.getTextOfLatestToast());
        // After the failure the gallery still accepts taps and starts a new crop request.
        assertNotNull("another image may be tapped", tap(gallery, 1));
    }
}
