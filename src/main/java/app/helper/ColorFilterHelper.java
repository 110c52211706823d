package app.helper;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

/**
 * Bars run 0..100 and start at 10, which is neutral for each.
 */
public class ColorFilterHelper {
    public static ColorFilter buildColorFilter(int brightness, int contrast, int saturation, int hue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation / 10f);
        // hue rotation about the grey axis, 3.6 degrees per step
        double angle = Math.toRadians((hue - 10) * 3.6);
        float c = (float) Math.cos(angle), s = (float) Math.sin(angle);
        matrix.postConcat(new ColorMatrix(new float[]{
                .213f + c * .787f - s * .213f, .715f - c * .715f - s * .715f, .072f - c * .072f + s * .928f, 0, 0,
                .213f - c * .213f + s * .143f, .715f + c * .285f + s * .140f, .072f - c * .072f - s * .283f, 0, 0,
                .213f - c * .213f - s * .787f, .715f - c * .715f + s * .715f, .072f + c * .928f + s * .072f, 0, 0,
                0, 0, 0, 1, 0}));
        // contrast scales about mid-grey, brightness shifts by 2 per step
        float scale = contrast / 10f, shift = 128 * (1 - scale) + (brightness - 10) * 2;
        matrix.postConcat(new ColorMatrix(new float[]{
                scale, 0, 0, 0, shift,
                0, scale, 0, 0, shift,
                0, 0, scale, 0, shift,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(matrix);
    }
}
