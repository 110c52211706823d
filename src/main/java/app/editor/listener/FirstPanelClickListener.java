/*
 * Hides the keyboard and shows the font panel, hiding the colour, background and opacity panels.
 */
package app.editor.listener;

import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class FirstPanelClickListener implements View.OnClickListener {
    public final AddTextActivity activity;

    public FirstPanelClickListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AddTextActivity.hideKeyboard(activity);
        // If the font panel is already showing, the tap only hides the keyboard and the other
        // panels are left as they are.
        if (activity.fontContainer.getVisibility() == View.GONE) {
            activity.fontContainer.setVisibility(View.VISIBLE);
            activity.colorContainer.setVisibility(View.GONE);
            activity.bgContainer.setVisibility(View.GONE);
            activity.opacityContainer.setVisibility(View.GONE);
        }
    }
}
