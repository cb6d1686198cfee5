/*
 * Keeps a reference to EditImageActivity and serves as its
 * SmallCategoryAdapter.SmallCategoryListener, with nothing beyond the constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.EditImageActivity;
import app.sticker.SmallCategoryAdapter;

public class EditImageCallbackAdapter implements SmallCategoryAdapter.SmallCategoryListener {
    public final EditImageActivity activity;

    public EditImageCallbackAdapter(EditImageActivity activity) {
        this.activity = activity;
    }
}
