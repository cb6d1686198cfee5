/*
 * Forwards a click to SuitImageSelectionActivity.showCategoryDialog, passing both stored activity
 * references and the category key "suit".
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

public class SuitSuitClickListener implements View.OnClickListener {
    public final SuitImageSelectionActivity firstActivity;
    public final SuitImageSelectionActivity secondActivity;

    public SuitSuitClickListener(SuitImageSelectionActivity firstActivity, SuitImageSelectionActivity secondActivity) {
        this.firstActivity = firstActivity;
        this.secondActivity = secondActivity;
    }

    @Override
    public void onClick(View view) {
        // Only this key string differs from the blazeres, formales and jacketes listeners.
        SuitImageSelectionActivity.showCategoryDialog(firstActivity, secondActivity,"suit");
    }
}
