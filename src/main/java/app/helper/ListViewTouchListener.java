/*
 * Touch handler that passes every event on the view to the list's gestureDetector and returns its
 * result, which tells Android whether the touch was consumed.
 */
package app.helper;

import android.view.MotionEvent;
import android.view.View;

import com.velritec.magicvideomaker.APPEditor.Utilities.HorizontalListView;

public class ListViewTouchListener implements View.OnTouchListener {
    public final HorizontalListView listView;
    public ListViewTouchListener(HorizontalListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return listView.gestureDetector.onTouchEvent(motionEvent);
    }
}
