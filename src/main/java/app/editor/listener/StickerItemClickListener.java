package app.editor.listener;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;

import app.media.core.editor.view.StickerView;

import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;

import java.util.ArrayList;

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
        final StickerView st = new StickerView(activity);
        st.setBitmap(BitmapFactory.decodeResource(activity.getResources(), activity.stickerIds.get(position)));
        st.setOperationListener(new StickerView.StickerOperationListener() {

            @Override
            public void onRemove() {
                activity.stickerViews.remove(st);
                activity.stickerContainer.removeView(st);
            }

            @Override
            public void onSelect(StickerView stickerView) {
                activity.selectSticker(stickerView);
            }

            @Override
            public void onRaise(StickerView stickerView) {
                ArrayList<View> views = activity.stickerViews;
                int index = views.indexOf(stickerView);
                if (index != views.size() - 1) {
                    views.add(views.remove(index));
                }
            }
        });
        // -1 is MATCH_PARENT and 17 is Gravity.CENTER.
        activity.stickerContainer.addView(st, new FrameLayout.LayoutParams(-1, -1, 17));
        activity.stickerViews.add(st);
        activity.selectSticker(st);
    }
}
