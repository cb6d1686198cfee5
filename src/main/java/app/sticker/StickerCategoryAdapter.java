/*
 * Backs the top-level sticker category grid. setDataSet copies in the CategoryItems, and each bind
 * loads an item's imageUri with Glide and shows its base file name. Each thumbnail's tap goes to
 * CategoryItemClickListener, which uses the full file name to decide what the tap opens. The
 * constructor's listener is kept for that handler, which casts it to EditImageHandler.
 */
package app.sticker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;
import app.support.StringUtil;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class StickerCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public CategoryListener listener;
    /**
     * CategoryItemClickListener reads this list using the bound position. If it changes between a
     * bind and a click without a notify, a tap can open the wrong category or go out of range.
     */
    public ArrayList<CategoryItem> categories = new ArrayList<>();

    public interface CategoryListener {
    }

    public class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public TextView categoryName;


        public CategoryViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout;
            this.categoryImage = (ImageView) itemView.findViewById(R.id.categoryimg);
            relativeLayout = (RelativeLayout) itemView.findViewById(R.id.mainLyt);
            ImageView imgForSmall = (ImageView) itemView.findViewById(R.id.categoryimgsmall);
            CardView cardView = (CardView) itemView.findViewById(R.id.card);
            this.categoryName = (TextView) itemView.findViewById(R.id.txtOptionName);
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        CategoryViewHolder holder = (CategoryViewHolder) holder1;
        // Failures while binding, for example a null imageUri, are swallowed. The recycled holder
        // then keeps its old image, text and click target.
        try {
            Glide.with(this.context)
                    .load(Uri.parse(categories.get(position).imageUri))
                    .into(holder.categoryImage);
            // The label drops the extension, so "Tie.webp" shows as "Tie", while the click handler
            // still compares the full name.
            String str = FilenameUtils.getBaseName(categories.get(position).name);
            holder.categoryName.setText(str);
            holder.categoryImage.setOnClickListener(new CategoryItemClickListener(this, position));
        } catch (Exception ignored) {
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(StringUtil.inflate(parent, R.layout.item_image_stickercategory, parent, false));
    }

    /**
     * Replaces the list with a copy of newCategories and refreshes the grid.
     */
    public void setDataSet(ArrayList<CategoryItem> newCategories) {
        this.categories.clear();
        this.categories.addAll(newCategories);
        notifyDataSetChanged();
    }

    public StickerCategoryAdapter(Context context, CategoryListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
