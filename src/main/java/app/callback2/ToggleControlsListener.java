/*
 * Click handler that flips preview.isPlaying: when true it clears the flag, calls b.a.d_2.L() and
 * shows playIcon; when false it sets the flag, calls player.I() and hides playIcon.
 */
package app.callback2;

import android.view.View;

import com.velritec.magicvideomaker.AppActivtiy.Activity_VideoPreview;

public class ToggleControlsListener implements View.OnClickListener {

    public final Activity_VideoPreview preview;

    public ToggleControlsListener(Activity_VideoPreview preview) {
        this.preview = preview;
    }

    @Override
    public void onClick(View view) {
        if (preview.isPlaying) {
            preview.isPlaying = false;
            b.a.d_2.L();
            preview.playIcon.setVisibility(View.VISIBLE);
        } else {
            preview.isPlaying = true;
            preview.player.I();
            preview.playIcon.setVisibility(View.GONE);
        }
    }
}
