/*
 * Glide target that, once a bitmap is decoded, stores it in the static
 * SuitImageSelectionActivity.suitPreviewBitmap and shows it in the host activity's suitImageView.
 */
package app.listener;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

public class SuitImageTarget extends SimpleTarget<Bitmap> {
    public final SuitImageSelectionCallback host;

    public SuitImageTarget(SuitImageSelectionCallback host) {
        this.host = host;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        // Static field, so each new load overwrites the one shared bitmap.
        SuitImageSelectionActivity.suitPreviewBitmap = bitmap;
        host.activity.suitImageView.setImageBitmap(bitmap);
    }
}
