/*
 * One operation: applyCurves takes a bitmap and returns the filtered bitmap.
 */
package app.filter;

import android.graphics.Bitmap;

public interface ImageFilter {
    Bitmap applyCurves(Bitmap bitmap);
}
