package app.listener;

import android.graphics.Bitmap;

import com.gardabex.womentrends.activity.EditImageActivity;

/**
 * Holds no state, so the single INSTANCE can be shared by every caller.
 */
public final class PreviewBitmapListener implements c.f.a.i.a_2 {
    public static final PreviewBitmapListener INSTANCE = new PreviewBitmapListener();

    @Override
    public final void a(c.f.a.b_2 selection, boolean ignored) {
        Bitmap bitmap = EditImageActivity.bitmap;
    }
}
