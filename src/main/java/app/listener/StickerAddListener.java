package app.listener;

import android.graphics.Bitmap;
import android.view.View;

import com.gardabex.womentrends.activity.EditImageActivity;

import java.util.Random;

import app.sticker.StickerImageAdapter;
import app.widget.StickerEditorView;

public class StickerAddListener implements StickerImageAdapter.StickerSelectListener {
    public final EditImageActivity activity;

    public StickerAddListener(EditImageActivity activity) {
        this.activity = activity;
    }

    /**
     * Each selection makes a new sticker view and replaces activity.stickerView.
     */
    @Override
    public void onStickerSelected(String path) {
        activity.stickerView = new StickerEditorView(activity, activity.stickerOption);
        c.c.a.h req = c.c.a.b_2.e(activity).k().y(path);
        req.v(new c.c.a.q.j.g_2() {
            // Runs later and fills whichever view activity.stickerView holds at that time.
            @Override
            public void b(Object o, c.c.a.q.k.b_2 transition) {
                Bitmap bitmap = (Bitmap) o;
                activity.stickerView.setImageBitmap(bitmap);
            }
        }, null, req, c.c.a.s.e_2.a);
        Random random = new Random();
        activity.selectedIndex = random.nextInt();
        // negate so the random id used for the view is non-negative
        if (activity.selectedIndex < 0) {
            // Example: -7 - (-7 * 2) = -7 + 14 = 7.
            activity.selectedIndex -= (activity.selectedIndex * 2);
        }
        activity.stickerView.setId(activity.selectedIndex);
        activity.controlViewIds.add(activity.selectedIndex);
        activity.stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts on the current activity.stickerView, which is not necessarily the view that
                // was clicked.
                activity.stickerView.setControlItemsHidden(true);
            }
        });
        activity.frameLayout.addView(activity.stickerView);
        // Closes the frame, hair and type dialogs, so all three must already exist.
        activity.frameDialog.dismiss();
        activity.hairDialog.dismiss();
        activity.stickerTypeDialog.dismiss();
    }
}
