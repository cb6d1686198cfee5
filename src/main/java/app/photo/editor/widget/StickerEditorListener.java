package app.photo.editor.widget;

/**
 * What the edit screen asks of a sticker view.
 */
public interface StickerEditorListener {
    void flipHorizontally();

    /**
     * Handed to each sticker view by the edit screen; declares nothing.
     */
    interface Callback {
    }
}
