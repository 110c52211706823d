/*
 * Turns a black drop shadow on the edited text on and off, swaps the shadow icon to match, and
 * tracks the state in AddTextActivity.shadowOff.
 */
package app.editor.listener;

import android.graphics.Color;
import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;
import com.velritec.magicvideomaker.R;

public class ShadowToggleClickListener implements View.OnClickListener {

    public final AddTextActivity activity;

    public ShadowToggleClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddTextActivity.hideKeyboard(activity);
        // While shadowOff is true, the tap adds the shadow and fills the icon.
        if (activity.shadowOff) {
            // Radius 3 with offsets -1 and +1 draws the shadow one pixel left and one pixel down.
            activity.textEditor.setShadowLayer(3, -1, +1, Color.BLACK);
            activity.shadowIcon.setImageResource(R.drawable.dd_ic_shadow_fill);
            activity.shadowOff = false;
        } else {
            activity.shadowIcon.setImageResource(R.drawable.dd_ic_shadow);
            // A radius of 0 removes the shadow layer, so the colour given here has no effect.
            activity.textEditor.setShadowLayer(0, 0, 0, Color.WHITE);
            activity.shadowOff = true;
        }
    }
}
