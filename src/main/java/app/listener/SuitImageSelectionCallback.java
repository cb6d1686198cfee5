/*
 * Keeps a reference to SuitImageSelectionActivity as its SuitImageAdapter.SuitSelectListener;
 * SuitImageTarget reaches the activity through this field.
 */
package app.listener;

import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

import app.sticker.SuitImageAdapter;

public class SuitImageSelectionCallback implements SuitImageAdapter.SuitSelectListener {
    public final SuitImageSelectionActivity activity;

    public SuitImageSelectionCallback(SuitImageSelectionActivity activity) {
        this.activity = activity;
    }
}
