/*
 * Builds the erase screen from the shared erase bitmap. It creates two erase views, scales the
 * bitmap to fit the activity's main layout, resets the three seek bars, and replaces the layout's
 * children with the overlay view and the erase view. It then wires the erase mode listener and the
 * undo and redo callbacks. It reads mainLayout's current width and height, so it has to run after
 * that layout has been measured, because a zero size would make createScaledBitmap throw.
 */
package app.listener;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.RelativeLayout;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.activity.EraseImageActivity;
import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

import app.view.EraseView;

public class EraseViewSetup implements Runnable {
    public final EraseImageActivity activity;

    public void run() {
        EraseImageActivity activity1 = activity;
        Bitmap olddrawable = SuitImageSelectionActivity.eraseBitmap;
        Bitmap resultbitmap = EraseImageActivity.resultBitmap;
        activity1.eraseView = new EraseView(activity1);
        activity1.overlayView = new EraseView(activity1);
        int width = activity.mainLayout.getWidth();
        int height = activity.mainLayout.getHeight();
        float bitmapWidth = olddrawable.getWidth();
        float bitmapHeight = olddrawable.getHeight();
        float ratio = bitmapWidth / bitmapHeight;
        float inverseRatio = bitmapHeight / bitmapWidth;
        // Fit the image into the layout while keeping its aspect ratio
        if (bitmapWidth > ((float) width)) {
            // The bitmap is too wide, so it is scaled to the layout width; e.g. a 2000x1000 bitmap
            // in a 1000x800 layout gets height 500, which fits, giving 1000x500.
            float scaledHeight = inverseRatio * ((float) width);
            if (scaledHeight > ((float) height)) {
                width = (int) (((float) height) * ratio);
            } else {
                height = (int) scaledHeight;
            }
        } else if (bitmapHeight > ((float) height)) {
            // The bitmap is only too tall, so it is scaled to the layout height with its width
            // reduced by the ratio; if even that is too wide, the width is fitted instead.
            float scaledWidth = ratio * ((float) height);
            if (scaledWidth > ((float) width)) {
                height = (int) (((float) width) * inverseRatio);
            } else {
                width = (int) scaledWidth;
            }
        } else if (!(ratio > 0.75f) && inverseRatio > 1.5f) {
            width = (int) (((float) height) * ratio);
        } else {
            height = (int) (((float) width) * inverseRatio);
        }
        // Filtering is off, so scaling uses nearest-neighbour sampling.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(olddrawable, width, height, false);
        activity.eraseView.setImageBitmap(scaledBitmap);
        activity.eraseView.setTouchEnabled(false);
        activity.eraseView.setMODE(0);
        activity.eraseView.invalidate();
        // With the offset listeners' mapping of progress minus 300, progress 400 means an offset
        // of 100.
        activity.offsetSeekBar.setProgress(400);
        activity.sizeSeekBar.setProgress(18);
        activity.thresholdSeekBar.setProgress(400);
        // The parent's layout params are rebuilt from its current pixel size, so it keeps that
        // fixed size after its children change.
        RelativeLayout rel = (RelativeLayout) activity.findViewById(R.id.main_rel_parent);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rel.getWidth(), rel.getHeight());
        activity.mainLayout.removeAllViews();
        activity.mainLayout.setScaleX(1.0f);
        activity.mainLayout.setScaleY(1.0f);
        // Adding the overlay first puts the erase view above it; the overlay starts hidden.
        activity.mainLayout.addView(activity.overlayView);
        activity.mainLayout.addView(activity.eraseView);
        rel.setLayoutParams(layoutParams);
        activity.overlayView.setMODE(5);
        activity.overlayView.setTouchEnabled(false);
        activity.eraseView.invalidate();
        activity.overlayView.setVisibility(View.GONE);
        activity.eraseView.setOnEraseTouch(new EraseModeListener(activity));
        // Undo and Redo light up only while there is a stroke to undo or redo.
        activity.eraseView.callback = new EraseView.UndoRedoCallback() {
            @Override
            public void setUndoEnabled(boolean enabled) {
                activity.undoLayout.setEnabled(enabled);
                activity.undoLayout.setAlpha(enabled ? 1f : 0.5f);
            }

            @Override
            public void setRedoEnabled(boolean enabled) {
                activity.redoLayout.setEnabled(enabled);
                activity.redoLayout.setAlpha(enabled ? 1f : 0.5f);
            }
        };
        // No strokes yet, so both start dimmed.
        activity.eraseView.callback.setUndoEnabled(false);
        activity.eraseView.callback.setRedoEnabled(false);
    }

    public EraseViewSetup(EraseImageActivity eraseImageActivity) {
        this.activity = eraseImageActivity;
    }
}
