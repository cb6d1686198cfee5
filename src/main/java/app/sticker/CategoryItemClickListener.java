/*
 * Handles a tap on a top-level sticker category by matching the category's file name, ignoring
 * case, against a fixed set of names. Most names open the sticker detail dialog through
 * EditImageActivity.showStickerDetailDialog and then push the matching activity list into
 * frameAdapter. The Hair entry instead builds its own dialog holding a SmallCategoryAdapter of
 * hair sub-categories, whose taps go to SmallCategoryClickListener. A name that matches no branch
 * does nothing.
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

import app.listener.DismissClickListener;
import app.listener.EditImageCallbackAdapter;
import app.listener.EditImageHandler;
import app.model.CategoryItem;
import app.model.StickerItem;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.activity.EditImageActivity;

import java.util.ArrayList;

public class CategoryItemClickListener implements View.OnClickListener {
    public final StickerCategoryAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        StickerCategoryAdapter.CategoryListener categoryListener = adapter.listener;
        // The name is compared with its extension, so "tie.WEBP" matches the first branch but a
        // bare "Tie" matches none.
        String name = adapter.categories.get(position).name;
        // The adapter's listener has to be an EditImageHandler, because the activity is reached
        // through its activity field.
        EditImageHandler editImageListener = (EditImageHandler) categoryListener;
        if (name.equalsIgnoreCase("Tie.webp")) {

            EditImageActivity.showStickerDetailDialog(editImageListener.activity);
            // frameAdapter is read after the dialog call, so it picks up whichever adapter the
            // activity holds at that moment.
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList<StickerItem> arrayList = editImageListener.activity.tieBowList;
            // updateStickers copies the list's elements into the adapter, so later changes to
            // tieBowList itself are not shown until it is called again.
            stickerImageAdapter.updateStickers(arrayList);

        }

        else if (name.equalsIgnoreCase("Beard.webp")) {
            EditImageActivity.showStickerDetailDialog(editImageListener.activity);

            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList arrayList = editImageListener.activity.beardList;
            stickerImageAdapter.updateStickers(arrayList);

        }

        else if (name.equalsIgnoreCase("Mustache.webp")) {
            EditImageActivity.showStickerDetailDialog(editImageListener.activity);

            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList arrayList = editImageListener.activity.mustacheList;
            stickerImageAdapter.updateStickers(arrayList);
        }

        else if (name.equalsIgnoreCase("Goggles.webp")) {
            EditImageActivity.showStickerDetailDialog(editImageListener.activity);
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList arrayList = editImageListener.activity.gogglesList;
            stickerImageAdapter.updateStickers(arrayList);

        }

        else if (name.equalsIgnoreCase("Hair.webp")) {
            // Hair opens a dialog listing the hair sub-categories
            EditImageActivity activity = editImageListener.activity;
            Bitmap bitmap = EditImageActivity.bitmap;
            (activity.hairDialog = new Dialog(activity)).requestWindowFeature(1);
            // Cancelable, so the back button closes it as well as the close icon.
            activity.hairDialog.setCancelable(true);
            activity.hairDialog.setContentView(R.layout.dialog_sticker_type);
            RecyclerView recyclerView = (RecyclerView) activity.hairDialog.findViewById(R.id.recSticker);
            activity.hairDialog.findViewById(R.id.imgCloseAnimStk).setOnClickListener(new DismissClickListener(activity));
            // A fresh adapter is stored on the activity every time Hair is tapped, replacing any
            // earlier hairCategoryAdapter. Its EditImageCallbackAdapter listener is the type
            // SmallCategoryClickListener later casts to.
            activity.hairCategoryAdapter = new SmallCategoryAdapter(activity, new EditImageCallbackAdapter(activity));
            // Three columns for sub-categories, compared with four in the sticker detail grid.
            recyclerView.setLayoutManager(new GridLayoutManager(activity, 3));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(activity.hairCategoryAdapter);
            SmallCategoryAdapter hairAdapter = activity.hairCategoryAdapter;
            ArrayList<CategoryItem> hairList = activity.hairTypeList;
            // A null hairTypeList fails after the clear and is swallowed, leaving the dialog's
            // grid empty.
            try {
                hairAdapter.categories.clear();
                hairAdapter.categories.addAll(hairList);
            } catch (Exception ignored) {
            }
            // Runs even when the copy failed, so the grid redraws from whatever the list now
            // holds.
            hairAdapter.notifyDataSetChanged();
            Window window = activity.hairDialog.getWindow();
            // The dialog fills the whole screen, with the trans color set as the window background
            // behind its layout.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.trans)));
            activity.hairDialog.show();
        }

        else if (name.equalsIgnoreCase("Hat.webp")) {
            // Hat follows the same pattern as Tie, Beard, Mustache and Goggles, with hatList as
            // the source.
            EditImageActivity.showStickerDetailDialog(editImageListener.activity);
            StickerImageAdapter stickerImageAdapter = editImageListener.activity.frameAdapter;
            ArrayList arrayList = editImageListener.activity.hatList;
            stickerImageAdapter.updateStickers(arrayList);
        }
    }


    public CategoryItemClickListener(StickerCategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
