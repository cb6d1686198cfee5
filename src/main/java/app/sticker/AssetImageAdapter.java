package app.sticker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.AssetItem;
import app.support.StringUtil;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;

import java.util.ArrayList;

public class AssetImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public AssetSelectListener listener;
    /**
     * Owned by the adapter: setAssetPaths copies into it rather than keeping the caller's list.
     */
    public ArrayList<AssetItem> assetPaths = new ArrayList<>();

    public interface AssetSelectListener {
    }

    public class AssetImageViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public AssetImageViewHolder(View itemView) {
            super(itemView);
            this.image = (ImageView) itemView.findViewById(R.id.imgFramesList);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetImageViewHolder assetImageViewHolder = (AssetImageViewHolder) holder;
        try {
            String str = "file:///android_asset/" + assetPaths.get(position).path;
            Glide.with(context)
                    .load(str)
                    .into(assetImageViewHolder.image);
            // A new listener is built on every bind and captures the current position, so a
            // recycled holder points at the item it last displayed.
            assetImageViewHolder.image.setOnClickListener(new AssetItemClickListener(this, position));
        } catch (Exception ignored) {
        }

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AssetImageViewHolder(StringUtil.inflate(parent, R.layout.item_bg_image, parent, false));
    }

    /**
     * Replaces the list with a copy of newPaths and refreshes the grid.
     */
    public void setAssetPaths(ArrayList<AssetItem> newPaths) {
        this.assetPaths.clear();
        this.assetPaths.addAll(newPaths);
        notifyDataSetChanged();
    }

    public AssetImageAdapter(Context context, AssetSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }


}
