package app.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.gardabex.womentrends.activity.EraseImageActivity;

import java.util.ArrayList;

/**
 * Shows a bitmap and edits a copy of it by touch: erase, auto erase of a colour region, restore.
 * Bitmap pixels are view pixels.
 */
public class EraseView extends ImageView {
    /** The original of the latest image set; restore paints it back and mode 5 shows it. */
    public static Bitmap original;
    /** Strokes kept; older ones are merged into currentBitmap. */
    public static int maxSteps = 20;

    /** The image the steps are drawn over. */
    public Bitmap currentBitmap;
    /** The shown copy of currentBitmap with the steps drawn on it. */
    public Bitmap editedBitmap;
    public ArrayList<Step> steps = new ArrayList<>();
    public int stepIndex = -1;
    public boolean noMoreUndo = true;
    public boolean noMoreRedo = true;
    public UndoRedoCallback callback;
    public EraseImageActivity.EraseListener listener;
    public int mode;
    public int radius = 20;
    public int offset;
    public boolean touchEnabled;
    public boolean touching;
    public float brushX;
    public float brushY;
    public Paint brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public interface UndoRedoCallback {
        void setUndoEnabled(boolean enabled);

        void setRedoEnabled(boolean enabled);
    }

    /**
     * One stroke: a path for erase (1) and restore (4), the touched point and tolerance for auto erase (2).
     */
    public static class Step {
        public int mode;
        public Path path;
        public int x;
        public int y;
        public int radius;
        public int tolerance;
    }

    public EraseView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeWidth(3);
        brushPaint.setColor(Color.RED);
    }

    /**
     * Shows bitmap as it is, without the steps; refresh() draws them again.
     */
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        // Undo and redo hand back currentBitmap itself, which keeps the original.
        if (bitmap != currentBitmap)
            original = bitmap;
        currentBitmap = bitmap;
        editedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        super.setImageBitmap(editedBitmap);
    }

    public void setMODE(int mode) {
        this.mode = mode;
        // Mode 5 shows the original faintly under the erased image.
        if (mode == 5 && original != null) {
            super.setImageBitmap(original);
            setImageAlpha(80);
        }
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setInteractive(boolean interactive) {
        touchEnabled = interactive;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnEraseTouch(EraseImageActivity.EraseListener listener) {
        this.listener = listener;
    }

    /**
     * Redraws currentBitmap with steps 0 to stepIndex.
     */
    public void refresh() {
        editedBitmap = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        for (int i = 0; i <= stepIndex && i < steps.size(); i++)
            apply(editedBitmap, steps.get(i));
        super.setImageBitmap(editedBitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || editedBitmap == null || (mode != 1 && mode != 2 && mode != 4))
            return false;
        // Erase and restore work that far above the finger; auto erase at the finger.
        brushX = event.getX();
        brushY = mode == 2 ? event.getY() : event.getY() - offset;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                if (listener != null)
                    listener.onModeChanged(0);
                Step step = new Step();
                step.mode = mode;
                step.x = (int) brushX;
                step.y = (int) brushY;
                step.radius = radius;
                step.tolerance = offset;
                if (mode != 2) {
                    step.path = new Path();
                    step.path.moveTo(brushX, brushY);
                    step.path.lineTo(brushX, brushY);
                }
                addStep(step);
                apply(editedBitmap, step);
                break;
            case MotionEvent.ACTION_MOVE:
                Step current = touching ? steps.get(stepIndex) : null;
                if (current != null && current.path != null) {
                    current.path.lineTo(brushX, brushY);
                    apply(editedBitmap, current);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                if (listener != null)
                    listener.onModeChanged(1);
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Adds a stroke after stepIndex, dropping the undone ones.
     */
    public void addStep(Step step) {
        while (steps.size() > stepIndex + 1)
            steps.remove(steps.size() - 1);
        steps.add(step);
        stepIndex++;
        if (steps.size() > maxSteps) {
            Bitmap merged = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
            apply(merged, steps.remove(0));
            currentBitmap = merged;
            stepIndex--;
        }
        noMoreUndo = false;
        noMoreRedo = true;
        if (callback != null) {
            callback.setUndoEnabled(true);
            callback.setRedoEnabled(false);
        }
    }

    public static void apply(Bitmap bitmap, Step step) {
        if (step.mode == 2) {
            fill(bitmap, step.x, step.y, step.tolerance);
            return;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(step.radius * 2);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        if (step.mode == 1)
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        else
            paint.setShader(new BitmapShader(original, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(bitmap).drawPath(step.path, paint);
    }

    /**
     * Clears the region of colours within tolerance (per channel) of the pixel at x, y that
     * touches it.
     */
    public static void fill(Bitmap bitmap, int x, int y, int tolerance) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (x < 0 || y < 0 || x >= width || y >= height)
            return;
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int seed = pixels[y * width + x];
        boolean[] seen = new boolean[pixels.length];
        int[] stack = new int[pixels.length];
        int count = 0;
        stack[count++] = y * width + x;
        seen[y * width + x] = true;
        while (count > 0) {
            int p = stack[--count];
            if (!similar(pixels[p], seed, tolerance))
                continue;
            pixels[p] = Color.TRANSPARENT;
            int px = p % width;
            int[] next = {px > 0 ? p - 1 : -1, px < width - 1 ? p + 1 : -1, p - width, p + width};
            for (int n : next) {
                if (n >= 0 && n < pixels.length && !seen[n]) {
                    seen[n] = true;
                    stack[count++] = n;
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public static boolean similar(int a, int b, int tolerance) {
        for (int shift = 0; shift < 32; shift += 8) {
            if (Math.abs(((a >> shift) & 0xff) - ((b >> shift) & 0xff)) > tolerance)
                return false;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The brush outline while erasing or restoring.
        if (touching && mode != 2)
            canvas.drawCircle(brushX, brushY, radius, brushPaint);
    }
}
