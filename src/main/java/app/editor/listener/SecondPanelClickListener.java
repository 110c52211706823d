/*
 * Hides the keyboard and shows the text colour panel, hiding the font, background and opacity
 * panels.
 */
package app.editor.listener;

import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class SecondPanelClickListener implements View.OnClickListener {

    public final AddTextActivity activity;

    public SecondPanelClickListener(AddTextActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onClick(View view) {
        AddTextActivity.hideKeyboard(activity);
        // If the colour panel is already showing, the tap changes nothing beyond hiding the
        // keyboard.
        if (activity.colorContainer.getVisibility() == View.GONE) {
            // Setting the grid GONE and then VISIBLE in a row leaves it shown, whatever state it
            // was in before.
            activity.colorGridView.setVisibility(View.GONE);
            activity.colorGridView.setVisibility(View.VISIBLE);
            activity.colorContainer.setVisibility(View.VISIBLE);
            activity.fontContainer.setVisibility(View.GONE);
            activity.bgContainer.setVisibility(View.GONE);
            activity.opacityContainer.setVisibility(View.GONE);
        }
    }
}
