/*
 * Applies the opacity slider to the text being edited by setting the alpha of
 * AddTextActivity.textEditor.
 */
package app.editor.listener;

import android.widget.SeekBar;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class AlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final AddTextActivity activity;

    public AlphaSeekListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is divided by 255, so 255 gives full opacity and 128 gives about 0.5.
        activity.textEditor.setAlpha(progress / 255f);
    }
}
