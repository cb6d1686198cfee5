/*
 * Binds each cell from the static SharedImageHolder.images list, loading the file with Glide.
 * Selection state lives in two flags: the adapter's selectionMode decides whether marks show when
 * binding, and the activity's selectionMode decides what a tap does. A long press sets both, while
 * setSelectionMode sets only the adapter's. The listener is told after every change to
 * selectedPaths. The context passed in must be a ListOfImageActivity.
 */
package app.sticker;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.support.StringUtil;
import app.util.SharedImageHolder;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;
import com.gardabex.womentrends.activity.ListOfImageActivity;
import com.gardabex.womentrends.activity.ViewPagerActivity;

/**
 * Grid of the saved images (SharedImageHolder.images) for ListOfImageActivity, whose
 * selectionMode and selectedPaths it sets. A long press starts selecting; a tap then selects or
 * deselects, and otherwise opens the image in ViewPagerActivity.
 */
public class ImageAdapter extends RecyclerView.Adapter {
    public ListOfImageActivity activity;
    public SelectionListener listener;
    /**
     * Only gates the marks drawn in onBindViewHolder; taps read activity.selectionMode instead.
     */
    public boolean selectionMode = false;

    public interface SelectionListener {
        void onSelectionChanged();
    }

    public class SavedImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public View selectedMark;

        public SavedImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgSaved);
            this.selectedMark = itemView.findViewById(R.id.txtSelected);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SavedImageViewHolder savedImageViewHolder = (SavedImageViewHolder) holder;
        final String path = SharedImageHolder.images.get(position);
        Glide.with(activity).load(path).into(savedImageViewHolder.image);
        // A cell shows its mark only when both selection mode is on and its path is selected, so
        // turning the mode off hides every mark without emptying selectedPaths.
        boolean selected = selectionMode && activity.selectedPaths.contains(path);
        savedImageViewHolder.selectedMark.setVisibility(selected ? View.VISIBLE : View.GONE);

        savedImageViewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                selectionMode = true;
                activity.selectionMode = true;
                // The check keeps a path in selectedPaths at most once, even when the same image
                // is long-pressed again.
                if (!activity.selectedPaths.contains(path)) {
                    activity.selectedPaths.add(path);
                }
                savedImageViewHolder.selectedMark.setVisibility(View.VISIBLE);
                listener.onSelectionChanged();
                return true;
            }
        });
        savedImageViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activity.selectionMode) {
                    // remove returns true only if the path was there, so a single call both tests
                    // and deselects; otherwise the path is added.
                    if (activity.selectedPaths.remove(path)) {
                        savedImageViewHolder.selectedMark.setVisibility(View.GONE);
                    } else {
                        activity.selectedPaths.add(path);
                        savedImageViewHolder.selectedMark.setVisibility(View.VISIBLE);
                    }
                    listener.onSelectionChanged();
                } else {
                    Intent intent = new Intent(activity, ViewPagerActivity.class);
                    // The holder's current position is read at tap time, since the bound position
                    // can be out of date after the list changes.
                    intent.putExtra("position", savedImageViewHolder.getAdapterPosition());
                    activity.startActivity(intent);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SavedImageViewHolder(StringUtil.inflate(parent, R.layout.item_saved_image, parent, false));
    }

    /**
     * Turning it off clears every cell's mark.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        // Rebinds every visible cell so their marks follow the new flag.
        notifyDataSetChanged();
    }

    public ImageAdapter(Context context, SelectionListener listener) {
        // Throws ClassCastException for any other context.
        this.activity = (ListOfImageActivity) context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return SharedImageHolder.images.size();
    }
}
