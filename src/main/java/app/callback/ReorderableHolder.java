package app.callback;

/**
 * Marker for view holders that can be selected and reordered by dragging.
 * */
public interface ReorderableHolder {
}
