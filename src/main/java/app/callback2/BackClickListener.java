/*
 * Click handler for the preview screen that stores the back icon's id in clickedViewId and then
 * calls onBackPressed, so the id is already set when back handling runs.
 */
package app.callback2;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.Activity_VideoPreview;
import com.velritec.magicvideomaker.R;

public class BackClickListener implements View.OnClickListener {
    public final Activity_VideoPreview preview;

    public BackClickListener(Activity_VideoPreview previewActivity) {
        this.preview = previewActivity;
    }

    @Override
    public void onClick(View view) {
        preview.clickedViewId = R.id.img_iconback;
        preview.onBackPressed();
    }
}
