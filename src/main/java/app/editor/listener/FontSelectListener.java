/*
 * Applies the tapped font to the text being edited and records which one was chosen.
 */
package app.editor.listener;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

import com.velritec.magicvideomaker.APPEditor.Activities.AddTextActivity;

public class FontSelectListener implements AdapterView.OnItemClickListener {

    public final AddTextActivity activity;

    public FontSelectListener(AddTextActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // A new Typeface is loaded from assets on each tap. The position indexes
        // AddTextActivity.fontFiles, so the list must be in the same order as that array.
        activity.textEditor.setTypeface(Typeface.createFromAsset(activity.getAssets(), AddTextActivity.fontFiles[position]));
        activity.fontSelected = true;
        activity.selectedIndex = position;
    }
}
