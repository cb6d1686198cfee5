/*
 * Keeps a reference to EditImageActivity and serves as its AssetImageAdapter.AssetSelectListener,
 * with nothing beyond its constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.EditImageActivity;
import app.sticker.AssetImageAdapter;

public class EditImageListener implements AssetImageAdapter.AssetSelectListener {
    public final EditImageActivity activity;

    public EditImageListener(EditImageActivity activity) {
        this.activity = activity;
    }
}
