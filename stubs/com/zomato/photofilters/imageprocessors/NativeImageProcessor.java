// Stand-in for the photofilters library's NativeImageProcessor (com.zomato.photofilters.imageprocessors):
// the curve lookups in plain Java instead of native code. Pixels are ARGB ints; alpha is kept.
package com.zomato.photofilters.imageprocessors;

public final class NativeImageProcessor {
    private NativeImageProcessor() {
    }

    /** Each colour channel through the same 256-entry curve. */
    public static int[] applyRGBCurve(int[] pixels, int[] rgb, int width, int height) {
        return applyChannelCurves(pixels, rgb, rgb, rgb, width, height);
    }

    /** Red, green and blue each through its own 256-entry curve; a null curve leaves that channel. */
    public static int[] applyChannelCurves(int[] pixels, int[] r, int[] g, int[] b, int width, int height) {
        for (int i = 0, n = width * height; i < n; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000) | (map(r, (p >> 16) & 0xFF) << 16) | (map(g, (p >> 8) & 0xFF) << 8)
                    | map(b, p & 0xFF);
        }
        return pixels;
    }

    private static int map(int[] curve, int value) {
        return curve == null ? value : Math.max(0, Math.min(255, curve[value]));
    }
}
