/*
 * Draws an endless checkerboard by building one two-by-two tile bitmap and letting a repeating
 * BitmapShader fill whatever area the canvas allows. The constructor bakes the tile from cellSize,
 * lightColor and darkColor. After that, setAlpha and setColorFilter change only the shared paint,
 * and draw paints with it.
 */
package app.view;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class CheckerDrawable extends Drawable {
    /**
     * The tile is built once, in the constructor. Changing cellSize or either color afterwards
     * does not redraw the pattern.
     */
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int cellSize = 25;
    public int lightColor = Color.WHITE;
    public int darkColor = 0xffcbcbcb;

    public CheckerDrawable ()
    {
        // With cellSize 25 the tile is 50 by 50 pixels. Light fills (0,0,25,25) and (25,25,50,50),
        // and dark fills (0,25,25,50) and (25,0,50,25), so each color sits on one diagonal.
        Bitmap bm = Bitmap.createBitmap (cellSize * 2, cellSize * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        Rect r = new Rect (0, 0, cellSize, cellSize);

        Paint rectPaint = new Paint (Paint.ANTI_ALIAS_FLAG);
        rectPaint.setStyle (Paint.Style.FILL);

        rectPaint.setColor (lightColor);
        r.offset (0, 0);
        canvas.drawRect (r, rectPaint);
        r.offset (cellSize, cellSize);
        canvas.drawRect (r, rectPaint);

        rectPaint.setColor (darkColor);
        // Each offset is relative to the previous square, not to the origin.
        r.offset (-cellSize, 0);
        canvas.drawRect (r, rectPaint);
        r.offset (cellSize, -cellSize);
        canvas.drawRect (r, rectPaint);

        paint.setShader(new BitmapShader (bm, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    @Override
    public void setColorFilter (ColorFilter filter)
    {
        paint.setColorFilter (filter);
    }

    @Override
    public void setAlpha (int alpha)
    {
        paint.setAlpha(alpha);
    }

    @Override
    public int getOpacity ()
    {
        return PixelFormat.OPAQUE;
    }

    @Override
    public void draw (Canvas canvas)
    {
        // drawPaint fills the whole clip region rather than getBounds(), and the tiles line up
        // with the canvas origin.
        canvas.drawPaint (paint);
    }
}
