/*
 * Closes the suits dialog of SuitImageSelectionActivity on click; that dialog field must already
 * be set before this listener fires.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

public class DismissSuitClickListener implements View.OnClickListener {
    public final SuitImageSelectionActivity activity;

    public DismissSuitClickListener(SuitImageSelectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.suitsDialog.dismiss();
    }
}
