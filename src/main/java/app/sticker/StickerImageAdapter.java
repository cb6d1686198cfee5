/*
 * Shows the stickers of one chosen category in a grid of SquareImageViews. Each StickerItem path
 * is loaded through Glide with full disk caching. The category click handlers call updateStickers
 * to swap lists. A tap on a cell hands that item's path to the StickerSelectListener through
 * StickerItemClickListener.
 */
package app.sticker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.StickerItem;
import app.support.StringUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.gardabex.womentrends.R;
import com.gardabex.womentrends.util.SquareImageView;

import java.util.ArrayList;

public class StickerImageAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<StickerItem> stickers = new ArrayList<>();
    public StickerSelectListener listener;

    public interface StickerSelectListener {
        /**
         * Receives the StickerItem path exactly as stored, the same string that is parsed into a
         * Uri for display.
         */
        void onStickerSelected(String file);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder {
        public SquareImageView stickerImage;

        public StickerViewHolder(View itemView) {
            super(itemView);
            this.stickerImage = (SquareImageView) itemView.findViewById(R.id.sticker_img);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        StickerViewHolder holder = (StickerViewHolder) holder1;
        try {
            Uri url = Uri.parse(stickers.get(position).path);
            RequestBuilder requestBuilder = (RequestBuilder) Glide.with(context)
                    .load(url)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            requestBuilder.into(holder.stickerImage);
            holder.stickerImage.setOnClickListener(new StickerItemClickListener(this, position));
        } catch (Exception ignored) {
            // A failed bind clears the image and the click listener, so a recycled cell shows and
            // selects nothing rather than a stale sticker.
            holder.stickerImage.setImageDrawable(null);
            holder.stickerImage.setOnClickListener(null);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(StringUtil.inflate(parent, R.layout.item_image_stickerdetail, parent, false));
    }

    public void updateStickers(ArrayList<StickerItem> newImages) {
        // A null newImages throws after the clear, which leaves the grid empty. The stack trace is
        // printed and the notify below still runs.
        try {
            this.stickers.clear();
            this.stickers.addAll(newImages);
        } catch (Exception e2) {

            e2.printStackTrace();
        }
        notifyDataSetChanged();
    }


    public StickerImageAdapter(Context context, StickerSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }
}
