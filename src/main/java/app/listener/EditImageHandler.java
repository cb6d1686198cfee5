/*
 * Keeps a reference to EditImageActivity and serves as its
 * StickerCategoryAdapter.CategoryListener, with nothing beyond its constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.EditImageActivity;
import app.sticker.StickerCategoryAdapter;

public class EditImageHandler implements StickerCategoryAdapter.CategoryListener {
    public final EditImageActivity activity;

    public EditImageHandler(EditImageActivity activity) {
        this.activity = activity;
    }
}
