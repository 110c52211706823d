/*
 * On each touch, calls dismiss on ImageEditingActivity.editDismisser after casting it to
 * EditDismisser.
 */
package app.editor.listener;

import android.view.MotionEvent;
import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;

public class FilterTouchListener implements View.OnTouchListener {
    public FilterTouchListener(ImageEditingActivity imageEditingActivity) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        ((ImageEditingActivity.EditDismisser) ImageEditingActivity.editDismisser).dismiss();
        // Returning false leaves the touch unconsumed, so the view still handles it as usual.
        return false;
    }
}
