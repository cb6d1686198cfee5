/*
 * Applies a palette color to the sticker being edited. The swatch position picks a color string
 * from the activity's colors array. That color tints a copy of stickerView's stickerBitmap, and
 * the copy is then shown in stickerImage.
 */
package app.sticker;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.view.View;
import android.widget.Toast;

import app.listener.EditImageEventListener;
import app.widget.StickerEditorView;

public class ColorStickerClickListener implements View.OnClickListener {
    public final ColorStickerAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        ColorStickerAdapter.ColorStickerListener colorStickerListener = adapter.listener;
        EditImageEventListener eventListener = (EditImageEventListener) colorStickerListener;
        // A frameLayout with two or fewer children is treated as holding no sticker. In that case
        // the user gets a toast and the color strip is hidden.
        if (eventListener.activity.frameLayout.getChildCount() <= 2) {
            Toast.makeText(eventListener.activity.getApplicationContext(),"Please, Add Sticker",Toast.LENGTH_SHORT).show();
            eventListener.activity.recyclerViewLayout.setVisibility(View.GONE);
        }
        else {
            // The whole swatch grid is rebound on each tap, so every swatch bitmap is rebuilt.
            eventListener.activity.colorAdapter.notifyDataSetChanged();
            StickerEditorView stickerEditor = eventListener.activity.stickerView;
            String color = eventListener.activity.colors[position];
            // Tint a copy of the sticker with the chosen color
            Bitmap copy = stickerEditor.stickerBitmap.copy(stickerEditor.stickerBitmap.getConfig(), true);
            Paint paint = new Paint();
            paint.setColorFilter(new LightingColorFilter(Color.parseColor(color), 1));
            new Canvas(copy).drawBitmap(copy, 0.0f, 0.0f, paint);
            stickerEditor.stickerImage.setImageBitmap(copy);
        }
    }

    public ColorStickerClickListener(ColorStickerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
