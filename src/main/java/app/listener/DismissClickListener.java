/*
 * Closes the editing activity's hair dialog on click; the dialog field must already be set before
 * this listener fires.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.EditImageActivity;

public class DismissClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public DismissClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.hairDialog.dismiss();
    }
}
