/*
 * Turns the typed text into a bitmap overlay. When the editor is not empty, it draws textEditor
 * into a bitmap of the same size, stores that bitmap and the slider's progress in OverlayHolder's
 * static fields, resets the editor's look and finishes with RESULT_OK. An empty editor gets an
 * error message on the field, and the activity stays open.
 */
package app.editor.listener;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.helper.OverlayHolder;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class SaveTextClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public SaveTextClickListener(AddTextActivity activity) {
        this.activity = activity;

    }

    @SuppressLint("Range")
    @Override
    public void onClick(View v) {

        if (activity.textEditor.length() != 0) {//if EditText not empty
            AddTextActivity.fontListLoaded = true;
            // Progress is stored as it is, from 0 to the slider's max, not divided by 255 as
            // AlphaSeekListener does.
            OverlayHolder.alpha = activity.opacitySeekBar.getProgress();

            // The cursor is hidden first so that it is not drawn into the captured bitmap.
            activity.textEditor.setCursorVisible(false);//remove cursor

            //create bitmap screen capture of the EditText (view)
            Bitmap bitmap;

            // The bitmap matches the editor's current size. A zero width or height makes
            // createBitmap throw.
            bitmap = Bitmap.createBitmap(activity.textEditor.getWidth(), activity.textEditor.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvasBmp = new Canvas(bitmap);
            Drawable bgDrawable = activity.textEditor.getBackground();
            if (bgDrawable != null) {
                bgDrawable.draw(canvasBmp);
            } else {
                canvasBmp.drawColor(Color.TRANSPARENT);
            }

            activity.textEditor.draw(canvasBmp);

            //store bitmap
            OverlayHolder.bitmap = bitmap;
            // The reset runs only after the capture, so the stored bitmap keeps the chosen colours
            // and text.
            activity.textEditor.setText("");//set EditText text to empty
            activity.textEditor.clearFocus();//remove focus from EditText
            activity.textEditor.setAlpha(255);//set EditText alpha back to default

            activity.opacitySeekBar.setProgress(255);
            activity.textEditor.setBackgroundColor(Color.TRANSPARENT);


            activity.textEditor.setTextColor(Color.BLACK);//and color
            activity.textEditor.setHintTextColor(Color.BLACK);

            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        } else {
            activity.textEditor.setError("Please Enter Something !!");
        }
    }
}
