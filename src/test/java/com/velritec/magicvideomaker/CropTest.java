/*
 * Checks CropImageOptions.validate against the aspect and quality bounds. Each bad triple must
 * throw IllegalArgumentException, and the edge values must pass.
 */
package com.velritec.magicvideomaker;

import com.velritec.magicvideomaker.cropper.CropImageOptions;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** The crop options the gallery validates before starting the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class CropTest {
    static CropImageOptions options(int x, int y, int quality) {
        CropImageOptions o = new CropImageOptions();
        o.aspectRatioX = x;
        o.aspectRatioY = y;
        o.outputQuality = quality;
        return o;
    }

    @Test
    public void validateRefusesBadAspectAndQuality() {
        int[][] bad = {{0, 9, 100}, {16, 0, 100}, {-1, 9, 100}, {16, 9, -1}, {16, 9, 101}};
        for (int[] b : bad) {
            try {
                options(b[0], b[1], b[2]).validate();
                // The AssertionError from fail is not caught below, so an accepted bad triple ends
                // the test.
                fail("accepted " + java.util.Arrays.toString(b));
            } catch (IllegalArgumentException expected) {
            }
        }
        // Quality 0 and 100 are both accepted, so the allowed range is inclusive; the aspect parts
        // only need to be positive.
        options(1, 1, 0).validate();
        options(9, 16, 100).validate();
    }
}
