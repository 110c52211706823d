package app.editor.listener;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

/**
 * Discards the text: it resets editor, slider, background and color to defaults, then closes with
 * RESULT_CANCELED, so no overlay bitmap is stored.
 */
public class ClearTextClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public ClearTextClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.textEditor.setText("");//set EditText text to empty
        activity.textEditor.clearFocus();//remove focus from EditText
        activity.textEditor.setAlpha(255);//set EditText alpha back to default
        activity.opacitySeekBar.setProgress(255);//reset slider also
        activity.textEditor.setBackgroundColor(Color.TRANSPARENT);//text background needs resetting too
        activity.textEditor.setTextColor(Color.BLACK);//and color
        activity.setResult(Activity.RESULT_CANCELED);
        activity.finish();
    }
}
