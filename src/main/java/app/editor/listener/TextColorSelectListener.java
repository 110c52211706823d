/*
 * Sets both the text and hint colours of the editor to the tapped entry of textColors.
 */
package app.editor.listener;

import android.view.View;
import android.widget.AdapterView;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class TextColorSelectListener implements AdapterView.OnItemClickListener {

    public final AddTextActivity activity;

    public TextColorSelectListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {

        // The position indexes textColors directly, so the grid must list its colours in the same
        // order as that array.
        activity.textEditor.setTextColor(activity.textColors[position]);
        activity.textEditor.setHintTextColor(activity.textColors[position]);
    }
}
