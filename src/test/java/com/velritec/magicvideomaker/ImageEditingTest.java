/*
 * Robolectric tests for ImageEditingActivity and the curve helpers behind its effects. Before each
 * test a 64x48 gradient photo is written as PNG to the work folder, and
 * CreatingVideoActivity.imagePath points at it for the editor to load. AppConstants.tempPath names
 * the slot file that save writes. The tests drive the adjust bars, effect list, stickers, text
 * result and save button. Small helpers read back the colour matrix and the shown bitmap and send
 * single-pointer touches. AppHelper.curveLookup and RgbCurveFilter are checked against
 * hand-computed values.
 */
package com.velritec.magicvideomaker;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import app.filter.curve.RgbCurveFilter;
import app.geometry.CurvePoint;
import app.helper.OverlayHolder;
import app.media.core.editor.view.StickerView;
import app.media.core.util.AppConstants;
import app.helper.AppHelper;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;
import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;
import com.velritec.magicvideomaker.AppActivtiy.CreatingVideoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The photo editor (adjust bars, effects, stickers, text sticker, save) and the curves under the effects. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditingTest {
    /**
     * Kept so results can be compared pixel by pixel with the source.
     */
    private Bitmap photo;

    @Before
    public void writePhoto() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 48; y++)
            for (int x = 0; x < 64; x++) photo.setPixel(x, y, Color.rgb(x * 4, y * 5, 200 - x - y));
        File src = new File(AppHelper.workFolder(ctx) + "photo.png");
        try (FileOutputStream out = new FileOutputStream(src)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CreatingVideoActivity.imagePath = src.getPath();
        AppConstants.tempPath = AppHelper.workFolder(ctx) + "image0.png"; // as CreatingVideoActivity.openImageEditor sets it
        // Removes an earlier slot file so the save test checks a freshly written one.
        new File(AppConstants.tempPath).delete();
        // The editor keeps these in static fields, so they are reset before each test.
        ImageEditingActivity.savedPath = null;
        ImageEditingActivity.currentSticker = null;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Copies the filter's 4x5 matrix as 20 floats in row order: index 0 is the red scale and index
     * 4 the red offset. It throws if no ColorMatrixColorFilter is set.
     */
    private static float[] matrix(ImageEditingActivity a) {
        ColorMatrix m = new ColorMatrix();
        ((ColorMatrixColorFilter) a.galleryImage.getColorFilter()).getColorMatrix(m);
        return m.getArray();
    }

    /**
     * Compares all 20 entries with the identity matrix, allowing a tolerance of 1e-4 for float
     * rounding.
     */
    private static boolean identity(float[] m) {
        float[] id = new ColorMatrix().getArray();
        for (int i = 0; i < 20; i++) if (Math.abs(m[i] - id[i]) > 1e-4) return false;
        return true;
    }

    private static Bitmap shown(ImageEditingActivity a) {
        // Assumes the image view holds a BitmapDrawable.
        return ((BitmapDrawable) a.galleryImage.getDrawable()).getBitmap();
    }

    /**
     * Sends one single-pointer event through dispatchTouchEvent so listeners and gesture detectors
     * see it. It returns whether the view consumed it, and the event goes back to the pool
     * afterwards.
     */
    private static boolean touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        boolean r = v.dispatchTouchEvent(e);
        e.recycle();
        return r;
    }

    @Test
    public void adjustBarsChangeTheColourFilterAndStartValuesAreNeutral() {
        ImageEditingActivity a = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        a.findViewById(R.id.adjust).performClick();
        assertEquals(View.VISIBLE, a.adjustPanel.getVisibility());
        int[] ids = {R.id.seek_brightness, R.id.seek_contrast, R.id.seek_saturation, R.id.seek_hue};
        Set<String> seen = new HashSet<>();
        for (int id : ids) {
            SeekBar bar = a.findViewById(id);
            // Every bar starts at 10, which must give the identity matrix.
            assertEquals(10, bar.getProgress());
            bar.setProgress(40);
            float[] m = matrix(a);
            assertFalse("bar " + id + " changed nothing", identity(m));
            // The full matrix text must differ from every earlier bar's.
            assertTrue("two bars give the same filter", seen.add(Arrays.toString(m)));
            bar.setProgress(10);
            assertTrue("start values (10,10,10,10) must be neutral", identity(matrix(a)));
        }
        // brightness shifts every channel by 2 per step, contrast scales about mid-grey
        ((SeekBar) a.findViewById(R.id.seek_brightness)).setProgress(60);
        // (60 - 10) steps * 2 = 100 added to red.
        assertEquals(100f, matrix(a)[4], 1e-3);
        ((SeekBar) a.findViewById(R.id.seek_contrast)).setProgress(20);
        float[] m = matrix(a);
        // Progress 20 doubles the scale; scaling about 128 adds 128 * (1 - 2) = -128, on top of
        // the brightness offset of 100 still set.
        assertEquals(2f, m[0], 1e-3);
        assertEquals(-128 + 100, m[4], 1e-3);
    }

    @Test
    public void effectItemsFilterThePhotoDistinctlyAndItemZeroRestoresIt() {
        ImageEditingActivity a = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        // The editor loaded the photo from imagePath without change.
        assertTrue(a.originalBitmap.sameAs(photo));
        a.findViewById(R.id.effect).performClick();
        idle();
        assertEquals(View.VISIBLE, a.effectList.getVisibility());
        assertEquals(17, a.effectList.getChildCount());
        // a tap on the third item through the list's touch listener and gesture detector
        Bitmap start = shown(a);
        View item = a.effectList.getChildAt(2);
        // Centre of the third item in the list's own coordinates, where a down and up pair reads
        // as a single tap.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        touch(a.effectList, MotionEvent.ACTION_DOWN, x, y);
        touch(a.effectList, MotionEvent.ACTION_UP, x, y);
        Bitmap tapped = shown(a);
        // A new bitmap object means the tap reached an item.
        assertNotSame("the tap clicked no item", start, tapped);
        assertFalse(tapped.sameAs(photo));
        assertTrue("the original must stay untouched", a.originalBitmap.sameAs(photo));

        Set<String> results = new HashSet<>();
        for (int i = 1; i < 17; i++) {
            // performItemClick skips the touch path and calls the item handler directly.
            a.effectList.performItemClick(a.effectList.getChildAt(i), i, i);
            Bitmap b = shown(a);
            assertFalse("effect " + i + " left the photo as is", b.sameAs(photo));
            int[] px = new int[64 * 48];
            b.getPixels(px, 0, 64, 0, 0, 64, 48);
            // Comparing full pixel arrays as text catches two effects that look the same.
            assertTrue("effect " + i + " repeats another", results.add(Arrays.toString(px)));
            // The click path and the touch path give the same result for item 2.
            if (i == 2) assertTrue(b.sameAs(tapped));
        }
        a.effectList.performItemClick(a.effectList.getChildAt(0), 0, 0);
        // Item 0 brings back the unfiltered photo.
        assertTrue(shown(a).sameAs(photo));
    }

    @Test
    public void stickerIsAddedDraggedAndRemovedAndTextResultAddsATextSticker() {
        ImageEditingActivity a = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        a.findViewById(R.id.sticker).performClick();
        idle();
        assertEquals(View.VISIBLE, a.stickerList.getVisibility());
        // Adds the first sticker from the list.
        a.stickerList.performItemClick(a.stickerList.getChildAt(0), 0, 0);
        idle();
        assertEquals(1, a.stickerContainer.getChildCount());
        StickerView st = (StickerView) a.stickerContainer.getChildAt(0);
        assertSame(st, ImageEditingActivity.currentSticker);
        assertTrue(st.inEdit);
        // A positive width shows the sticker has been laid out.
        assertTrue(st.getWidth() > 0);

        float left = st.left(), top = st.top();
        // Centre of the sticker bitmap, where a down starts a drag.
        float cx = left + st.bitmap.getWidth() / 2f, cy = top + st.bitmap.getHeight() / 2f;
        assertTrue(touch(a.stickerContainer, MotionEvent.ACTION_DOWN, cx, cy));
        touch(a.stickerContainer, MotionEvent.ACTION_MOVE, cx + 30, cy + 20);
        touch(a.stickerContainer, MotionEvent.ACTION_UP, cx + 30, cy + 20);
        // The drag moves the sticker by exactly the finger's offset.
        assertEquals(left + 30, st.left(), 0.01);
        assertEquals(top + 20, st.top(), 0.01);

        // a tap on the empty photo area takes the sticker out of edit mode
        a.mainLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(st.inEdit);

        // the text screen's result (request 111) adds the rendered text, doubled, as a selected sticker
        a.findViewById(R.id.text).performClick();
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddTextActivity.class.getName(), req.intent.getComponent().getClassName());
        assertEquals(111, req.requestCode);
        // The text bitmap reaches the editor through OverlayHolder, so the result intent can be
        // null.
        OverlayHolder.bitmap = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        OverlayHolder.alpha = 255;
        shadowOf(a).receiveResult(req.intent, Activity.RESULT_OK, null);
        idle();
        assertEquals(2, a.stickerContainer.getChildCount());
        StickerView text = (StickerView) a.stickerContainer.getChildAt(1);
        // 60x20 doubled gives 120x40.
        assertEquals(120, text.bitmap.getWidth());
        assertEquals(40, text.bitmap.getHeight());
        assertSame(text, ImageEditingActivity.currentSticker);
        assertTrue(text.inEdit);
        // Selecting the text sticker takes the first one out of edit mode.
        assertFalse(st.inEdit);

        // touching the first sticker selects it again; in edit mode its delete corner removes it
        cx = st.left() + 24;
        cy = st.top() + 24;
        touch(st, MotionEvent.ACTION_DOWN, cx, cy);
        touch(st, MotionEvent.ACTION_UP, cx, cy);
        assertTrue(st.inEdit);
        assertFalse(text.inEdit);
        // the touch raised it, so the text sticker is not last; touching the text raises it in turn
        assertSame(st, a.stickerViews.get(1));
        touch(text, MotionEvent.ACTION_DOWN, text.left() + 10, text.top() + 10);
        assertEquals(2, a.stickerViews.size());
        assertSame(text, a.stickerViews.get(1));
        assertSame(st, a.stickerViews.get(0));
        touch(text, MotionEvent.ACTION_UP, text.left() + 10, text.top() + 10);
        touch(st, MotionEvent.ACTION_DOWN, cx, cy);
        touch(st, MotionEvent.ACTION_UP, cx, cy);
        assertTrue(st.inEdit);
        // A down exactly on the top-left corner of a sticker in edit mode removes it from both the
        // container and stickerViews.
        touch(st, MotionEvent.ACTION_DOWN, st.left(), st.top());
        assertEquals(1, a.stickerContainer.getChildCount());
        assertSame(text, a.stickerContainer.getChildAt(0));
        assertEquals(1, a.stickerViews.size());
    }

    @Test
    public void saveWritesTheComposedPhotoToTheSlotFile() throws Exception {
        ImageEditingActivity a = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        // Lets layout finish so the main layout has a size to compose.
        idle();
        assertTrue("fl_main has no size", a.mainLayout.getWidth() > 0 && a.mainLayout.getHeight() > 0);
        a.findViewById(R.id.save).performClick();
        // The saved path is the slot path.
        assertEquals(AppConstants.tempPath, ImageEditingActivity.savedPath);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        File out = new File(AppConstants.tempPath);
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(out)) {
            assertEquals(2, in.read(head));
        }
        // The first two bytes are checked, not the name, which keeps its .png ending.
        assertEquals((byte) 0xFF, head[0]); // JPEG SOI
        assertEquals((byte) 0xD8, head[1]);
        Bitmap saved = BitmapFactory.decodeFile(out.getPath());
        // The saved picture is the main layout rendered at its own size.
        assertEquals(a.mainLayout.getWidth(), saved.getWidth());
        assertEquals(a.mainLayout.getHeight(), saved.getHeight());

        // a slot file that cannot be written: no OK, so the caller keeps its photo
        AppConstants.tempPath = new File(out.getParent(), "missing/image0.png").getPath();
        ImageEditingActivity b = Robolectric.buildActivity(ImageEditingActivity.class).setup().get();
        idle();
        b.findViewById(R.id.save).performClick();
        // A failed write finishes with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(b).getResultCode());
        assertTrue(b.isFinishing());
    }

    @Test
    public void curveLookupAndRedCurveFilter() {
        // Two endpoints on the diagonal give the identity table.
        int[] id = AppHelper.curveLookup(new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(255, 255)});
        for (int i = 0; i < 256; i++) assertEquals(i, id[i]);
        int[] bent = AppHelper.curveLookup(new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(128, 192), new CurvePoint(255, 255)});
        // The bend point maps exactly, 64 lands halfway along 0 to 192, and 192 gives 192 + 64 *
        // 63 / 127 ≈ 223.7, allowed within 1 of 224.
        assertEquals(192, bent[128]);
        assertEquals(96, bent[64]);
        assertEquals(224, bent[192], 1);
        int[] held = AppHelper.curveLookup(new CurvePoint[]{new CurvePoint(50, 20), new CurvePoint(200, 230)});
        // Below the first point the value holds at 20, and above the last it holds at 230.
        assertEquals(20, held[0]);
        assertEquals(20, held[50]);
        // 20 + (125 - 50) * 210 / 150 = 125.
        assertEquals(125, held[125]);
        assertEquals(230, held[255]);
        // A null point array gives a null table.
        assertNull(AppHelper.curveLookup((CurvePoint[]) null));

        // a red curve changes red only
        Bitmap b = photo.copy(Bitmap.Config.ARGB_8888, true);
        // Only the second of the four curve arguments is set, and the checks below show it acts on
        // red alone.
        new RgbCurveFilter(null, new CurvePoint[]{new CurvePoint(0, 0), new CurvePoint(128, 60), new CurvePoint(255, 255)}, null, null).applyCurves(b);
        // Samples a corner, an inner pixel and the far corner, whose red values are 0, 128 and
        // 252.
        for (int[] p : new int[][]{{0, 0}, {32, 10}, {63, 47}}) {
            int before = photo.getPixel(p[0], p[1]), after = b.getPixel(p[0], p[1]);
            assertEquals(Color.green(before), Color.green(after));
            assertEquals(Color.blue(before), Color.blue(after));
            assertEquals(Color.alpha(before), Color.alpha(after));
            assertEquals(bent(Color.red(before)), Color.red(after));
        }
    }

    /**
     * Expected red for the points (0,0), (128,60), (255,255) as two straight segments. For
     * example, 252 gives 60 + 124 * 195 / 127 ≈ 250.4, which rounds to 250.
     */
    private static int bent(int r) {
        return Math.round(r <= 128 ? r * 60 / 128f : 60 + (r - 128) * 195 / 127f);
    }
}
