/*
 * Closes the editing activity's color picker dialog on click; that dialog field must already be
 * set when this listener fires.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.EditImageActivity;

public class DismissEditClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public DismissEditClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.colorPickerDialog.dismiss();
    }
}
