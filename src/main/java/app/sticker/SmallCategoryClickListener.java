/*
 * Handles a tap on a hair sub-category. Every tap builds and shows a new full-screen sticker
 * detail dialog with a four-column grid and stores its StickerImageAdapter on the activity as
 * frameAdapter. It then fills that adapter from the activity list whose name matches the
 * category's file name, ignoring case. Sticker taps inside the grid reach StickerAddListener
 * through StickerItemClickListener. An unmatched name still leaves the dialog open, with an empty
 * grid.
 */
package app.sticker;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.EditImageCallbackAdapter;
import app.listener.StickerAddListener;
import app.model.StickerItem;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.activity.EditImageActivity;

import java.util.ArrayList;

public class SmallCategoryClickListener implements View.OnClickListener {
    public final SmallCategoryAdapter adapter;
    public final int position;
    @Override
    public void onClick(View v) {
        SmallCategoryAdapter.SmallCategoryListener smallCategoryListener = adapter.listener;
        String name = adapter.categories.get(position).name;
        // Works only when the SmallCategoryAdapter was created with an EditImageCallbackAdapter,
        // as CategoryItemClickListener does; any other listener throws ClassCastException.
        EditImageCallbackAdapter editImageListener = (EditImageCallbackAdapter) smallCategoryListener;

        // Open the sticker detail dialog before filling it with the chosen category
        EditImageActivity activity = editImageListener.activity;
        Bitmap bitmap = EditImageActivity.bitmap;
        (activity.stickerDetailDialog = new Dialog(activity)).requestWindowFeature(1);
        activity.stickerDetailDialog.setCancelable(true);
        activity.stickerDetailDialog.setContentView(R.layout.dialog_sticker_detail);
        RecyclerView recyclerView = (RecyclerView) activity.stickerDetailDialog.findViewById(R.id.recFrame);
        // Replacing frameAdapter means an earlier dialog's grid no longer receives updateStickers
        // calls made through the activity.
        activity.frameAdapter = new StickerImageAdapter(activity, new StickerAddListener(activity));
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(activity.frameAdapter);
        Window window = activity.stickerDetailDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.trans)));
        // The dialog is shown before any stickers are loaded, and the notifyDataSetChanged inside
        // updateStickers then fills the visible grid.
        activity.stickerDetailDialog.show();

        // Each branch only swaps data into frameAdapter; all branches share the dialog set-up
        // above.
        if (name.equalsIgnoreCase("Coiffure.webp")) {
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList<StickerItem> arrayList = editImageListener.activity.coiffureAltList;
            stickerImageAdapter.updateStickers(arrayList);
        } else if (name.equalsIgnoreCase("Long hair.webp")) {
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList<StickerItem> arrayList = editImageListener.activity.spikyList;
            stickerImageAdapter.updateStickers(arrayList);
        } else if (name.equalsIgnoreCase("Crew cut.webp")) {
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList<StickerItem> arrayList = editImageListener.activity.crewcutList;
            stickerImageAdapter.updateStickers(arrayList);
        } else if (name.equalsIgnoreCase("Colored.webp")) {
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList<StickerItem> arrayList = editImageListener.activity.coloredList;
            stickerImageAdapter.updateStickers(arrayList);
        }

        else if (name.equalsIgnoreCase("lp2.png")) {
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList<StickerItem> arrayList = editImageListener.activity.ringsList;
            stickerImageAdapter.updateStickers(arrayList);
        }
    }

    public SmallCategoryClickListener(SmallCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
