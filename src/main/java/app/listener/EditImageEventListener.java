/*
 * Keeps a reference to EditImageActivity and serves as its
 * ColorStickerAdapter.ColorStickerListener, with nothing beyond the constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.EditImageActivity;
import app.sticker.ColorStickerAdapter;

public class EditImageEventListener implements ColorStickerAdapter.ColorStickerListener {
    public final EditImageActivity activity;

    public EditImageEventListener(EditImageActivity activity) {
        this.activity = activity;
    }
}
