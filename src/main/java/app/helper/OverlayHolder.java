/*
 * Static holder sharing one bitmap and an alpha, starting at 255, across the whole process.
 */
package app.helper;

import android.graphics.Bitmap;

public class OverlayHolder {
    public static Bitmap bitmap;
    public static int alpha = 255;
}
