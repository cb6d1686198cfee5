/*
 * Maps the seek bar's progress to an erase offset of progress minus 300 and redraws the erase view
 * at once, so progress 400 gives offset 100 and progress 0 gives -300; touch start and stop do
 * nothing.
 */
package app.listener;

import android.widget.SeekBar;

import com.gardabex.womentrends.activity.EraseImageActivity;

public class EraseOffsetListener implements SeekBar.OnSeekBarChangeListener {
    public final EraseImageActivity activity;

    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        activity.eraseView.setOffset(i - 300);
        activity.eraseView.invalidate();
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    public EraseOffsetListener(EraseImageActivity eraseImageActivity) {
        this.activity = eraseImageActivity;
    }
}
