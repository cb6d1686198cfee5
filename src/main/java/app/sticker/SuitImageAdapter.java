package app.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.listener.SuitImageSelectionCallback;
import app.listener.SuitImageTarget;
import app.model.AssetItem;
import app.support.StringUtil;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;

import java.util.ArrayList;

/**
 * Grid of the suits bundled in the app's assets. A tap puts that suit over the photo and closes
 * the picker; the listener must be a SuitImageSelectionCallback.
 */
public class SuitImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public SuitSelectListener listener;
    /**
     * The adapter owns this list; setItems copies into it rather than keeping the caller's list.
     */
    public ArrayList<AssetItem> items = new ArrayList<>();

    public interface SuitSelectListener {
    }

    public class SuitImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public SuitImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgFramesList);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SuitImageViewHolder suitImageViewHolder = (SuitImageViewHolder) holder;
        final String uri = "file:///android_asset/" + items.get(position).path;
        Glide.with(context).load(uri).into(suitImageViewHolder.image);
        suitImageViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Throws ClassCastException if the listener given to the constructor is not a
                // SuitImageSelectionCallback.
                SuitImageSelectionCallback callback = (SuitImageSelectionCallback) listener;
                Glide.with(context).asBitmap().load(uri).into(new SuitImageTarget(callback));
                callback.activity.stickerDialog.dismiss();
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SuitImageViewHolder(StringUtil.inflate(parent, R.layout.item_bg_image, parent, false));
    }

    /**
     * Replaces the list with a copy of newItems and refreshes the grid.
     */
    public void setItems(ArrayList<AssetItem> newItems) {
        // The list is refilled in place, so the field always refers to the same list object.
        this.items.clear();
        this.items.addAll(newItems);
        notifyDataSetChanged();
    }

    public SuitImageAdapter(Context context, SuitSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
