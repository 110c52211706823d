package app.editor.adapter;

import android.content.Context;

/**
 * Background colour swatches; the same squares as the text colours.
 */
public class BgAdapter extends ColorAdapter {
    public BgAdapter(Context context, int[] colors) {
        super(context, colors);
    }
}
