/*
 * Applies a preset tone-curve effect to the editor's photo when an item in the effect list is
 * tapped. The position selects a row of CURVES, and points turns each flat x,y array into
 * CurvePoint objects. An RgbCurveFilter built from the four curves runs on a mutable ARGB_8888
 * copy of originalBitmap, and its result replaces the image shown in galleryImage.
 */
package app.editor.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;

import app.filter.curve.RgbCurveFilter;
import app.geometry.CurvePoint;

import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;

/**
 * Item 0 shows the original photo; item i shows a copy of it through curve set i - 1.
 */
public class EffectItemClickListener implements AdapterView.OnItemClickListener {

    /**
     * Each effect: x,y pairs for the rgb, red, green and blue curves (null = unchanged).
     */
    public static final float[][][] CURVES = {
            {{0, 0, 128, 170, 255, 255}, null, null, null},                        // brighten
            {{0, 0, 128, 90, 255, 255}, null, null, null},                         // darken
            {{0, 0, 64, 40, 192, 215, 255, 255}, null, null, null},                // more contrast
            {{0, 50, 255, 205}, null, null, null},                                 // fade
            {null, {0, 0, 128, 160, 255, 255}, null, {0, 0, 128, 100, 255, 255}},  // warm
            {null, {0, 0, 128, 100, 255, 255}, null, {0, 0, 128, 160, 255, 255}},  // cool
            {{0, 255, 255, 0}, null, null, null},                                  // invert
            {null, null, {0, 0, 128, 160, 255, 255}, null},                        // green
            {null, null, {0, 0, 128, 100, 255, 255}, null},                        // magenta
            {{0, 60, 128, 200, 255, 255}, null, null, null},                       // high key
            {{0, 0, 128, 60, 255, 220}, null, null, null},                         // low key
            {null, {0, 40, 255, 255}, {0, 20, 255, 230}, {0, 0, 255, 180}},        // old paper
            {null, {0, 0, 128, 150, 255, 255}, {0, 0, 128, 140, 255, 255}, {0, 60, 255, 190}}, // faded colour
            {null, {0, 30, 255, 255}, {0, 0, 255, 220}, {0, 50, 255, 255}},        // purple
            {null, {0, 0, 255, 150}, {0, 0, 255, 180}, {0, 30, 255, 255}},         // night blue
            {null, {0, 0, 255, 200}, {0, 30, 255, 255}, {0, 30, 255, 255}},        // cyan wash
    };

    public final ImageEditingActivity activity;

    public EffectItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Bitmap original = activity.originalBitmap;
        // No photo is loaded yet, so taps are ignored.
        if (original == null) {
            return;
        }
        if (position == 0) {
            // The untouched originalBitmap itself is shown, undoing any effect.
            activity.galleryImage.setImageBitmap(original);
            return;
        }
        // Items are shifted by one because item 0 has no curves. With 16 rows, positions 1 to 16
        // are valid and any larger position throws ArrayIndexOutOfBoundsException.
        float[][] curves = CURVES[position - 1];
        RgbCurveFilter filter = new RgbCurveFilter(points(curves[0]), points(curves[1]), points(curves[2]), points(curves[3]));
        // Each effect starts from a fresh copy of originalBitmap, so effects never stack and the
        // original is not handed to the filter.
        activity.galleryImage.setImageBitmap(filter.applyCurves(original.copy(Bitmap.Config.ARGB_8888, true)));
    }

    public static CurvePoint[] points(float[] xy) {
        // A null array stays null, the CURVES marker for an unchanged channel.
        if (xy == null) {
            return null;
        }
        // Consecutive values pair up as x then y: {0, 0, 128, 170, 255, 255} becomes (0,0),
        // (128,170), (255,255).
        CurvePoint[] points = new CurvePoint[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new CurvePoint(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }
}
