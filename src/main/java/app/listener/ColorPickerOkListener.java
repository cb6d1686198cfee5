package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.EditImageActivity;
import com.skydoves.colorpickerview.ColorPickerView;

/**
 * Applies the color chosen in the picker as a color filter on the editing activity's background
 * icon, then closes the color picker dialog.
 */
public final class ColorPickerOkListener implements View.OnClickListener {
    public final ColorPickerView colorPicker;
    public final EditImageActivity activity;

    public ColorPickerOkListener(EditImageActivity activity, ColorPickerView colorPicker) {
        this.activity = activity;
        this.colorPicker = colorPicker;
    }

    @Override
    public final void onClick(View view) {
        // getColor is read at click time, so the tint matches the picker's state when the button
        // is pressed.
        activity.backgroundIcon.setColorFilter(colorPicker.getColor());
        activity.colorPickerDialog.dismiss();
    }
}
