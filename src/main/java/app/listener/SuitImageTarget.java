package app.listener;

import android.graphics.Bitmap;

import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

public class SuitImageTarget extends c.c.a.q.j.g_2 {
    public final SuitImageSelectionCallback host;

    public SuitImageTarget(SuitImageSelectionCallback host) {
        this.host = host;
    }

    @Override
    public void b(Object o, c.c.a.q.k.b_2 transition) {
        // The cast throws if the loaded resource is not a Bitmap.
        Bitmap bitmap = (Bitmap) o;
        // Stored in a static field, so it outlives this target.
        SuitImageSelectionActivity.suitPreviewBitmap = bitmap;
        host.activity.suitImageView.setImageBitmap(bitmap);
    }
}
