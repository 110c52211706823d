package app.media.core.editor.view;

/**
 * Takes the current sticker out of edit mode.
 */
public interface EditDismissListener {
    void onDismiss();
}
