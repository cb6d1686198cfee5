/*
 * Supplies the swatch grid used to recolor stickers. Each palette entry is drawn as a circular
 * crop of the sample drawable, tinted with that entry's color. Binding decodes and composites a
 * new bitmap on every call. Taps go to ColorStickerClickListener, which casts the listener and
 * applies the color.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.support.StringUtil;
import app.util.SharedImageHolder;

import com.gardabex.womentrends.R;

import java.util.ArrayList;

public class ColorStickerAdapter extends RecyclerView.Adapter {
    public Context context;
    public ColorStickerListener listener;
    /**
     * Thirty-two #RRGGBB strings, and the item count is this array's length. The click applies the
     * activity's own colors array at the same position, so the swatch shown and the tint applied
     * agree only while both arrays list the same colors in the same order.
     */
    public String[] colors = new String[]{"#FFFFFF", "#FF8000", "#F0E68C", "#00EEEE", "#FF83FA", "#E6CEA8", "#A56B46", "#B55239", "#FFAEB9", "#8D4A43", "#EEE9E9", "#91553D", "#EEE0E5", "#FF4040", "#D02090", "#8E8E38", "#71635A", "#D8BFD8", "#71C671", "#977961", "#7D9EC0", "#AB82FF", "#FFB90F", "#FFF5E1", "#4876FF", "#FFA07A", "#BCD2EE", "#7171C6", "#C1FFC1", "#B7A69E", "#BCEE68", "#404040"};

    public interface ColorStickerListener {
    }

    public class ColorStickerViewHolder extends RecyclerView.ViewHolder {
        public CardView cardView;
        public ImageView colorView;

        public ColorStickerViewHolder(View view) {
            super(view);
            this.colorView = (ImageView) view.findViewById(R.id.color_tv);
            this.cardView = (CardView) view.findViewById(R.id.card);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
        ColorStickerViewHolder holder = (ColorStickerViewHolder) holder1;
        ImageView imageView = holder.colorView;
        // An entry that is not a valid color string makes parseColor throw
        // IllegalArgumentException, and nothing here catches it.
        int parseColor = Color.parseColor(colors[position]);
        // The sample drawable is decoded again on every bind.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.sample);
        Bitmap bitmapOriginal = bitmap.copy(bitmap.getConfig(), true);
        Bitmap bitmapNew;
        ArrayList<String> shapeBackgroundGradient = SharedImageHolder.images;
        // i is the shorter side and the output is an i by i square. A 120x80 sample therefore
        // yields an 80x80 swatch, taken from its top-left corner by the drawBitmap call below.
        int i = Math.min(bitmapOriginal.getWidth(), bitmapOriginal.getHeight());
        if (bitmapOriginal.getWidth() != i || bitmapOriginal.getHeight() != i) {
            int scaledWidth = (int) (bitmapOriginal.getWidth() / 1.0f);
            int scaledHeight = (int) (bitmapOriginal.getHeight() / 1.0f);

            bitmapNew = Bitmap.createScaledBitmap(bitmapOriginal, scaledWidth, scaledHeight, false);
        } else {
            bitmapNew = bitmapOriginal;
        }
        // Crop the sample image to a circle, then tint it with the palette color
        Bitmap output = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect rect = new Rect(0, 0, i, i);
        paint.setAntiAlias(true);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(Color.parseColor("#BAB399"));
        // The circle is centred at i/2 + 0.7 with radius i/2 + 0.1, so for i = 80 the centre is
        // 40.7 and the radius 40.1, nearly touching every edge. The #BAB399 color only forms the
        // mask and does not appear in the result.
        canvas.drawCircle((i / 2.0f) + 0.7f, (i / 2.0f) + 0.7f, ((i / 2.0f) + 0.1f), paint);
        // SRC_IN keeps the bitmap's pixels only where the circle was drawn, which produces the
        // round crop.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmapNew, rect, rect, paint);
        Bitmap tempBitmap = output;
        Paint paint2 = new Paint();
        // LightingColorFilter multiplies each channel by the chosen color and adds 1 to blue. For
        // #FF8000, red is kept, green is scaled by 0x80/0xFF (about half) and blue drops to 1,
        // which gives an orange tint.
        LightingColorFilter lightingColorFilterColor = new LightingColorFilter(parseColor, 1);
        paint2.setColorFilter(lightingColorFilterColor);
        if (tempBitmap != null) {
            Canvas c = new Canvas(tempBitmap);
            // The bitmap is drawn onto itself through the filter. The transparent corners stay
            // transparent because the filter leaves alpha unchanged.
            c.drawBitmap(tempBitmap, 0.0f, 0.0f, paint2);
            imageView.setImageBitmap(tempBitmap);
        } else {
            Canvas c = new Canvas(bitmapOriginal);
            c.drawBitmap(bitmapOriginal, 0.0f, 0.0f, paint2);
            imageView.setImageBitmap(bitmapOriginal);
        }
        // Position is fixed at bind time and indexes the activity's colors in the click listener.
        holder.colorView.setOnClickListener(new ColorStickerClickListener(this, position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorStickerViewHolder(StringUtil.inflate(parent, R.layout.item_color_sticker, parent, false));
    }

    public ColorStickerAdapter(Context context, ColorStickerListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return colors.length;
    }
}
