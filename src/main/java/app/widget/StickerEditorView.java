/*
 * Builds the sticker view in code: a frame holding the image, a border and two handle views, sized
 * by setStickerWidth and centred by onLayoutReady. lastX and lastY are shared by the frame's drag
 * listener and the scale handle's listener; each records the raw position on every event, so the
 * first move of a gesture is measured from its own down. The frame starts at 0 by 0 and gets its
 * size from setStickerWidth at the end of the constructor. dispatchTouchEvent lets touches outside
 * the frame fall through to views underneath.
 */
package app.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.photo.editor.widget.StickerEditorListener;
import app.view.LayoutHostView;
import app.view.LayoutListener;

/**
 * A sticker over the picture: drag it to move, the corner handle scales it, the X removes it.
 * Fills its parent; the sticker sits in stickerFrame with its border and handles, and only touches
 * on stickerFrame are taken.
 */
public class StickerEditorView extends FrameLayout implements StickerEditorListener, LayoutHostView {
    public StickerEditorListener.Callback callback;
    public FrameLayout stickerFrame;
    public ImageView stickerImage;
    public Bitmap stickerBitmap;
    public View border;
    public TextView deleteHandle;
    public TextView scaleHandle;
    /**
     * Side of each handle in pixels, 24 dp: 48 px at density 2. The frame is one handleSize larger
     * than the sticker in each direction.
     */
    public int handleSize;
    /** Height of the sticker over its width. */
    public float ratio = 1;
    public float lastX;
    public float lastY;

    public StickerEditorView(Context context, StickerEditorListener.Callback callback) {
        super(context);
        this.callback = callback;
        setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        handleSize = (int) (24 * density);

        stickerFrame = new FrameLayout(context);
        // Sized for real by setStickerWidth once the handles exist.
        addView(stickerFrame, new FrameLayout.LayoutParams(0, 0));

        // The border and the image sit half a handle inside the frame, so the handles straddle
        // the corners.
        FrameLayout.LayoutParams inner = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        inner.setMargins(handleSize / 2, handleSize / 2, handleSize / 2, handleSize / 2);
        stickerImage = new ImageView(context);
        stickerFrame.addView(stickerImage, inner);
        // Draws a white rectangle along the inset edges, matching the image's bounds.
        border = new View(context) {
            public Paint paint = new Paint();

            @Override
            protected void onDraw(Canvas canvas) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4);
                paint.setColor(Color.WHITE);
                canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
            }
        };
        stickerFrame.addView(border, inner);

        deleteHandle = handle(context, "X", Gravity.TOP | Gravity.LEFT);
        deleteHandle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(StickerEditorView.this);
            }
        });
        scaleHandle = handle(context, "↔", Gravity.BOTTOM | Gravity.RIGHT);
        scaleHandle.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The sticker grows or shrinks with the horizontal drag, keeping its shape.
                if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Frame width minus the handle is the sticker width: a 348 px frame with 48 px
                    // handles gives 300; a 20 px drag right makes it 320, and it never goes below
                    // handleSize.
                    int width = stickerFrame.getLayoutParams().width - handleSize;
                    setStickerWidth(Math.max(handleSize, width + (int) (event.getRawX() - lastX)));
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });

        stickerFrame.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the sticker shows its border and handles again.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    setControlItemsHidden(false);
                else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
                    // Raw coordinates are used because the frame moves under the finger, which
                    // would shift its local coordinates.
                    stickerFrame.setX(stickerFrame.getX() + event.getRawX() - lastX);
                    stickerFrame.setY(stickerFrame.getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                return true;
            }
        });

        setStickerWidth((int) (150 * density));
        // Registers this view so onLayoutReady centres the sticker once the view has a size.
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(this));
    }

    /**
     * Takes only a touch that lands on the sticker; the others go on to the views under this one.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Converts to the frame's coordinates: a touch at 400 with the frame at x 366 is 34 px
        // inside it.
        float x = event.getX() - stickerFrame.getX();
        float y = event.getY() - stickerFrame.getY();
        // Only the down is tested, so a gesture that starts on the sticker keeps getting its moves
        // even if they leave it. Returning false on the down hands the whole gesture to the views
        // below.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN
                && (x < 0 || y < 0 || x >= stickerFrame.getWidth() || y >= stickerFrame.getHeight()))
            return false;
        return super.dispatchTouchEvent(event);
    }

    public TextView handle(Context context, String text, int gravity) {
        TextView handle = new TextView(context);
        handle.setText(text);
        handle.setTextColor(Color.WHITE);
        handle.setBackgroundColor(Color.DKGRAY);
        handle.setGravity(Gravity.CENTER);
        stickerFrame.addView(handle, new FrameLayout.LayoutParams(handleSize, handleSize, gravity));
        return handle;
    }

    /**
     * Sizes the frame for a sticker that wide, its height following ratio.
     */
    public void setStickerWidth(int width) {
        ViewGroup.LayoutParams params = stickerFrame.getLayoutParams();
        // A 300 px wide sticker with ratio 1.5 and 48 px handles gets a 348 by 498 frame.
        params.width = width + handleSize;
        params.height = (int) (width * ratio) + handleSize;
        stickerFrame.setLayoutParams(params);
    }

    public void setImageBitmap(Bitmap bitmap) {
        stickerBitmap = bitmap;
        stickerImage.setImageBitmap(bitmap);
        // Must be set before the width is applied again below, so the height follows the new
        // bitmap's shape.
        ratio = (float) bitmap.getHeight() / bitmap.getWidth();
        setStickerWidth(stickerFrame.getLayoutParams().width - handleSize);
        // A bitmap that arrives after the layout is centred again in its new size.
        if (getWidth() > 0)
            onLayoutReady();
    }

    public float getOpacity() {
        return stickerImage.getAlpha();
    }

    public void setOpacity(float opacity) {
        stickerImage.setAlpha(opacity);
    }

    @Override
    public void flipHorizontally() {
        // Negating the scale mirrors the image about its centre; a second call restores it.
        stickerImage.setScaleX(-stickerImage.getScaleX());
    }

    public void setControlItemsHidden(boolean hidden) {
        // INVISIBLE keeps the handles' space in the layout, so the frame's size does not change.
        int visibility = hidden ? View.INVISIBLE : View.VISIBLE;
        border.setVisibility(visibility);
        deleteHandle.setVisibility(visibility);
        scaleHandle.setVisibility(visibility);
    }

    /**
     * Centres the sticker in this view.
     */
    @Override
    public void onLayoutReady() {
        ViewGroup.LayoutParams params = stickerFrame.getLayoutParams();
        // A 1080 by 1920 view with a 348 by 498 frame puts the frame at 366, 711.
        stickerFrame.setX((getWidth() - params.width) / 2f);
        stickerFrame.setY((getHeight() - params.height) / 2f);
    }
}
