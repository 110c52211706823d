/*
 * Receives the view holder on which a drag should start.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

public interface DragStartListener {
  void onStartDrag(RecyclerView.b0 viewHolder);
}
