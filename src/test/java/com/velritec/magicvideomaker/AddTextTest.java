/*
 * Robolectric tests that drive the text editor screen through its option panels and buttons. They
 * check the editor's styling, then what done and close leave in the activity result and in the
 * static OverlayHolder. The pick helper opens a panel and taps a grid item, idling the main looper
 * first so the panel's grid is laid out before it is read.
 */
package com.velritec.magicvideomaker;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.GridView;

import app.helper.OverlayHolder;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The text editor's font, colour, background, shadow and opacity, done, empty done and close. */
@RunWith(RobolectricTestRunner.class)
public class AddTextTest {

    private static void idle() {
        // Runs the main looper's pending tasks, so posted layout and adapter work is done before
        // views are read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the panel of the option and clicks item i of its grid, as a tap would. */
    private static void pick(AddTextActivity a, int option, GridView grid, int i) {
        a.findViewById(option).performClick();
        idle();
        // Fails here with a clear message, rather than on a null child, when the panel left the
        // grid without enough items.
        assertTrue("grid shows no items", grid.getChildCount() > i);
        // Position and id are both i.
        grid.performItemClick(grid.getChildAt(i), i, i);
    }

    @Test
    public void stylesTheTextAndDoneRendersIt() {
        AddTextActivity a = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        a.textEditor.setText("Hello");

        pick(a, R.id.text_color, a.colorGridView, 3);
        assertEquals(a.textColors[3], a.textEditor.getCurrentTextColor());
        // Keeps the colour check meaningful: the picked colour differs from black.
        assertNotEquals(Color.BLACK, a.textColors[3]);

        pick(a, R.id.text_bg, a.bgGridView, 5);
        // The background palette is the same array as the text colours, so index 5 of textColors
        // is expected.
        assertEquals(a.textColors[5], ((ColorDrawable) a.textEditor.getBackground()).getColor());

        Typeface before = a.textEditor.getTypeface();
        pick(a, R.id.text_font, a.fontGridView, 1);
        assertNotNull(a.textEditor.getTypeface());
        assertNotSame(before, a.textEditor.getTypeface());
        assertTrue(AddTextActivity.fontFiles[1].startsWith("font/"));

        a.shadowOption.performClick();
        assertEquals(3f, a.textEditor.getShadowRadius(), 0);
        assertEquals(Color.BLACK, a.textEditor.getShadowColor());
        assertEquals(R.drawable.dd_ic_shadow_fill, shadowOf(a.shadowIcon.getDrawable()).getCreatedFromResId());
        a.shadowOption.performClick();
        assertEquals(0f, a.textEditor.getShadowRadius(), 0);
        assertEquals(R.drawable.dd_ic_shadow, shadowOf(a.shadowIcon.getDrawable()).getCreatedFromResId());

        a.findViewById(R.id.text_opacity).performClick();
        idle();
        a.opacitySeekBar.setProgress(128);
        // Progress 128 of 255 maps to alpha 128/255, about 0.502.
        assertEquals(128 / 255f, a.textEditor.getAlpha(), 1e-4);

        OverlayHolder.bitmap = null;
        // The size is read before done because done empties the editor, and the captured bitmap
        // must match this size.
        int w = a.textEditor.getWidth(), h = a.textEditor.getHeight();
        assertTrue(w > 0 && h > 0);
        a.doneButton.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNotNull(OverlayHolder.bitmap);
        assertEquals(w, OverlayHolder.bitmap.getWidth());
        assertEquals(h, OverlayHolder.bitmap.getHeight());
        assertEquals(128, OverlayHolder.alpha);
        assertEquals(0, a.textEditor.length()); // the editor is reset after the capture
    }

    @Test
    public void emptyDoneShowsAnErrorAndCloseCancels() {
        AddTextActivity a = Robolectric.buildActivity(AddTextActivity.class).setup().get();
        // Cleared first so that a bitmap left by another test cannot make the null check pass.
        OverlayHolder.bitmap = null;
        a.doneButton.performClick();
        assertEquals("Please Enter Something !!", String.valueOf(a.textEditor.getError()));
        assertFalse(a.isFinishing());
        assertNull(OverlayHolder.bitmap);

        a.textEditor.setText("Hi");
        // Close cancels even with text entered.
        a.closeButton.performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        assertNull(OverlayHolder.bitmap);
    }
}
