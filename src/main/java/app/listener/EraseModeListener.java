/*
 * Changes how the activity's main image shows the shared suit preview bitmap when the erase mode
 * changes: mode 0 draws it translucent as a plain drawable, mode 1 reloads it fully opaque through
 * Glide, and any other mode leaves the image as it is.
 */
package app.listener;

import android.graphics.drawable.BitmapDrawable;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.activity.EraseImageActivity;
import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

public class EraseModeListener implements EraseImageActivity.EraseListener {
    public final EraseImageActivity activity;

    public EraseModeListener(EraseImageActivity eraseImageActivity) {
        this.activity = eraseImageActivity;
    }

    @Override
    public void onModeChanged(int mode) {
        if (mode == 0) {
            BitmapDrawable background = new BitmapDrawable(activity.getResources(), SuitImageSelectionActivity.suitPreviewBitmap);
            // Alpha 150 out of 255 leaves the preview about 59% opaque.
            background.setAlpha(150);
            this.activity.mainImage.setImageDrawable(background);
        } else if (mode == 1) {
            Glide.with(this.activity).asDrawable().load(SuitImageSelectionActivity.suitPreviewBitmap).into(this.activity.mainImage);
        }
    }
}
