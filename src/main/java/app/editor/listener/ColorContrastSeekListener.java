/*
 * Rebuilds the colour filter on ImageEditingActivity.galleryImage each time the attached slider
 * moves.
 */
package app.editor.listener;

import android.widget.SeekBar;

import app.helper.ColorFilterHelper;

import com.velritec.magicvideomaker.APPEditor.Activities.ImageEditingActivity;

public class ColorContrastSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final ImageEditingActivity activity;

    public ColorContrastSeekListener(ImageEditingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The progress argument is unused. Reading all four bars keeps the filter in step with
        // every slider, not just the one that fired, for brightness, contrast, saturation and hue.
        this.activity.galleryImage.setColorFilter(ColorFilterHelper.buildColorFilter(this.activity.brightnessBar.getProgress(),
                this.activity.contrastBar.getProgress(),
                this.activity.saturationBar.getProgress(),
                this.activity.hueBar.getProgress()));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
