/*
 * Creates a StickerView for the tapped drawable, adds it full-size to the editor's
 * stickerContainer and to the end of stickerViews, then selects it. Its listener keeps
 * stickerViews in step with the views: removal drops the sticker from both, and raising moves it
 * to the end of the list.
 */
package app.editor.listener;

import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.media.core.editor.view.StickerView;

import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;

/**
 * Adds the tapped sticker over the photo and selects it, as the editor does for a text sticker.
 */
public class StickerItemClickListener implements AdapterView.OnItemClickListener {

    public final ImageEditingActivity activity;

    public StickerItemClickListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        final StickerView sticker = new StickerView(activity);
        // The position indexes the activity's stickerIds list of drawable resource ids, decoded
        // with BitmapFactory.
        sticker.setBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.stickerIds.get(position)));
        sticker.setOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onRemove() {
                activity.stickerViews.remove(sticker);
                activity.stickerContainer.removeView(sticker);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                activity.selectSticker(stickerView);
            }

            @Override
            public void onRaise(StickerView stickerView) {
                int index = activity.stickerViews.indexOf(stickerView);
                // Already last means already on top; otherwise it moves to the end, so raising A
                // in [A, B, C] gives [B, C, A].
                if (index != activity.stickerViews.size() - 1) {
                    activity.stickerViews.add(activity.stickerViews.remove(index));
                }
            }
        });
        // Filling the container lets the view centre its bitmap in the whole area.
        activity.stickerContainer.addView(sticker, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        activity.stickerViews.add(sticker);
        activity.selectSticker(sticker);
    }
}
