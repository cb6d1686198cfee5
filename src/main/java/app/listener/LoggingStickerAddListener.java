/*
 * Turns a picked sticker path into a new StickerEditorView on the editing activity. Glide decodes
 * the path as a bitmap asynchronously. The view gets a random non-negative id, which is also
 * recorded in controlViewIds, and is added to the frame layout before the detail and type dialogs
 * close. Unlike StickerAddListener, it logs the path once the bitmap arrives and leaves the hair
 * dialog open.
 */
package app.listener;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardabex.womentrends.activity.EditImageActivity;

import java.util.Random;

import app.sticker.StickerImageAdapter;
import app.widget.StickerEditorView;

public class LoggingStickerAddListener implements StickerImageAdapter.StickerSelectListener {
    public final EditImageActivity activity;

    public LoggingStickerAddListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStickerSelected(String path) {
        // The new view replaces activity.stickerView, so later edits such as opacity act on this
        // newest sticker; the local copy keeps both callbacks tied to this view.
        StickerEditorView stickerView = activity.stickerView = new StickerEditorView(activity, activity.stickerListener);
        RequestBuilder<Bitmap> req = Glide.with(activity).asBitmap().load(path);
        req.into(new SimpleTarget<Bitmap>() {
            // Runs later and fills the view made for this selection.
            @Override
            public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                stickerView.setImageBitmap(bitmap);
                Log.e("Stringpath", path);
            }
        });
        Random random = new Random();
        activity.selectedIndex = random.nextInt();
        // negate so the random id used for the view is non-negative
        if (activity.selectedIndex < 0) {
            activity.selectedIndex -= (activity.selectedIndex * 2);
        }
        activity.stickerView.setId(activity.selectedIndex);
        activity.controlViewIds.add(activity.selectedIndex);
        activity.stickerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stickerView.setControlItemsHidden(true);
            }
        });
        activity.frameLayout.addView(activity.stickerView);
        activity.stickerDetailDialog.dismiss();
        activity.stickerTypeDialog.dismiss();
    }
}
