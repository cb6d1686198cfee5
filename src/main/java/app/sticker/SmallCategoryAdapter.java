/*
 * Backs the hair sub-category grid shown by CategoryItemClickListener. Each CategoryItem's
 * imageUri is parsed and loaded with Glide, and its file name without folder or extension becomes
 * the label. That caller fills the categories list directly and calls notifyDataSetChanged itself.
 * Taps go to SmallCategoryClickListener with the bound position.
 */
package app.sticker;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model.CategoryItem;
import app.support.StringUtil;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;

import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

public class SmallCategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    public SmallCategoryListener listener;
    /**
     * Public and mutable. Callers clear and refill it, and they must notify the adapter afterwards
     * because nothing here observes the list.
     */
    public ArrayList<CategoryItem> categories = new ArrayList<>();

    public interface SmallCategoryListener {
    }

    public class SmallCategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView categoryImage;
        public TextView categoryName;

        public SmallCategoryViewHolder(View itemView) {
            super(itemView);
            RelativeLayout relativeLayout = (RelativeLayout) itemView.findViewById(R.id.mainLyt);
            this.categoryImage = (ImageView) itemView.findViewById(R.id.categoryimgsmall);
            this.categoryName = (TextView) itemView.findViewById(R.id.txtOptionName);
        }
    }





    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        SmallCategoryViewHolder holder = (SmallCategoryViewHolder) holder1;
        // Any exception while binding, such as a null imageUri, is swallowed. The recycled holder
        // then keeps its previous image, label and click listener.
        try {
            Glide.with(this.context)
                    .load(Uri.parse(categories.get(position).imageUri))
                    .into(holder.categoryImage);
            // getBaseName drops the directory and extension, so "hair/Crew cut.webp" becomes "Crew
            // cut". The click listener still matches on the full name with its extension.
            String str = FilenameUtils.getBaseName(categories.get(position).name);
            holder.categoryName.setText(str);
            holder.categoryImage.setOnClickListener(new SmallCategoryClickListener(this, position));
        } catch (Exception ignored) {
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SmallCategoryViewHolder(StringUtil.inflate(parent, R.layout.item_image_stickercategarysmall, parent, false));
    }

    public SmallCategoryAdapter(Context context, SmallCategoryListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
