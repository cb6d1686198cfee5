/*
 * Holds the EditImageActivity as an OnEditListener and declares nothing beyond its constructor.
 */
package app.listener;

import com.gardabex.womentrends.activity.EditImageActivity;

public class EditImageCallback implements EditImageActivity.OnEditListener {
    public final EditImageActivity activity;

    public EditImageCallback(EditImageActivity activity) {
        this.activity = activity;
    }
}
