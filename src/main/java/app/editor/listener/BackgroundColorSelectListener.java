/*
 * Sets the edited text's background to the colour at the tapped grid position.
 */
package app.editor.listener;

import android.view.View;
import android.widget.AdapterView;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class BackgroundColorSelectListener implements AdapterView.OnItemClickListener {
    public final AddTextActivity activity;

    public BackgroundColorSelectListener(AddTextActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Reads the same textColors array as the text colour grid, so the position must be a valid
        // index into it.
        activity.textEditor.setBackgroundColor(activity.textColors[position]);
    }
}
