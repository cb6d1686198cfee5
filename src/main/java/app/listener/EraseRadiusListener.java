/*
 * Sets the erase view's radius to the seek bar's progress plus 20 and redraws it at once, so
 * progress 0 gives a radius of 20 and progress 18 gives 38; touch start and stop are ignored.
 */
package app.listener;

import android.widget.SeekBar;

import com.gardabex.womentrends.activity.EraseImageActivity;

public class EraseRadiusListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseImageActivity activity;

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        activity.eraseView.setRadius(i + 20);
        activity.eraseView.invalidate();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public EraseRadiusListener(EraseImageActivity eraseImageActivity) {
        this.activity = eraseImageActivity;
    }
}
