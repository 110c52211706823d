package app.editor.listener;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class KeyboardToggleClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public KeyboardToggleClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // "input_method" is the input method service name.
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService("input_method");
        inputMethodManager.toggleSoftInputFromWindow(activity.textEditor.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        // Focus is requested after the toggle, so typing lands in the editor.
        activity.textEditor.requestFocus();
    }
}
