/*
 * Toggles the soft keyboard for the text editor's window and gives the editor focus.
 */
package app.editor.listener;

import android.content.Context;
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
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The toggle flips the keyboard's state: SHOW_FORCED shows it when hidden, and a second
        // tap hides it. Focus is then requested so typed keys reach textEditor.
        inputMethodManager.toggleSoftInputFromWindow(activity.textEditor.getApplicationWindowToken(), InputMethodManager.SHOW_FORCED, 0);
        activity.textEditor.requestFocus();
    }
}
