/*
 * Hides the keyboard and shows the background colour panel, hiding the font, colour and opacity
 * panels.
 */
package app.editor.listener;

import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class ThirdPanelClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public ThirdPanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddTextActivity.hideKeyboard(activity);
        // If the background panel is already showing, the tap only hides the keyboard and the
        // other panels are left as they are.
        if (activity.bgContainer.getVisibility() == View.GONE) {
            activity.bgContainer.setVisibility(View.VISIBLE);
            activity.fontContainer.setVisibility(View.GONE);
            activity.colorContainer.setVisibility(View.GONE);
            activity.opacityContainer.setVisibility(View.GONE);
        }
    }
}
