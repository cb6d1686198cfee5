/*
 * Sets the current stickerView's opacity from seek bar progress, or hides the opacity layout and
 * resets tool colors when the frame layout has two or fewer children.
 */
package app.listener;

import android.view.View;
import android.widget.SeekBar;

import com.gardabex.womentrends.activity.EditImageActivity;

public class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public OpacitySeekBarListener(EditImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean ignored) {
        // Otherwise opacity is progress / 255, so 255 gives 1.0 and 128 gives about 0.5.
        if (activity.frameLayout.getChildCount() <= 2) {
            activity.opacitySeekbarLayout.setVisibility(View.GONE);
            activity.resetToolColors();
        } else
            activity.stickerView.setOpacity((float) progress / 255.0f);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
