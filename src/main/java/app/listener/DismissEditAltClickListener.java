/*
 * Closes the editing activity's sticker type dialog on click; that dialog field must already be
 * set when this listener fires.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.EditImageActivity;

public class DismissEditAltClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public DismissEditAltClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.stickerTypeDialog.dismiss();
    }
}
