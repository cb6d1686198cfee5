/*
 * Hosts an image-erasing screen. The picture from SuitImageSelectionActivity.suitPreviewBitmap is
 * shown over a checkerboard, and bottom-bar buttons switch an EraseView between modes 0, 1, 2 and
 * 4. Each switch toggles the width or threshold panel and decides whether mainLayout pans through
 * an EraseTouchListener. Undo and redo walk the EraseView's step history on the UI thread behind a
 * half-second spinner, updating its noMoreUndo and noMoreRedo flags. Done flattens mainLayout into
 * a bitmap left in the static resultBitmap and finishes with RESULT_OK. An EraseViewSetup runnable
 * is posted at the end of onCreate, and each seek bar listener receives this activity.
 */
package com.gardabex.womentrends.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.view.CheckerDrawable;
import app.view.EraseView;
import app.listener.EraseOffsetListener;
import app.listener.EraseOffsetListener2;
import app.listener.EraseRadiusListener;
import app.listener.EraseViewSetup;
import app.photo.editor.touch.EraseTouchListener;

import com.bumptech.glide.Glide;

import com.gardabex.womentrends.R;

public class EraseImageActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds the flattened capture made by Done. The result Intent carries no extras, so a caller
     * that gets RESULT_OK reads the image from here.
     */
    public static Bitmap resultBitmap = null;
    public ProgressDialog progressDialog;
    public ImageView backButton;
    public ImageView closeEraseButton;
    public ImageView closeThresholdButton;
    public ImageView doneButton;
    public ImageView autoEraserIcon;
    public ImageView eraserIcon;
    public ImageView moveZoomIcon;
    public ImageView restoreIcon;
    public ImageView mainImage;

    public LinearLayout widthContainer;
    public LinearLayout undoLayout;
    public LinearLayout redoLayout;
    public LinearLayout thresholdContainer;
    public LinearLayout eraserLayout;
    public LinearLayout autoEraserLayout;
    public LinearLayout restoreLayout;
    public LinearLayout moveZoomLayout;

    public SeekBar offsetSeekBar;
    public SeekBar thresholdSeekBar;
    public SeekBar sizeSeekBar;
    public RelativeLayout mainLayout;
    public EraseView eraseView;
    /**
     * Neither EraseView is assigned in this class, yet every mode, undo and redo branch of onClick
     * dereferences them, so both must be set before the bottom bar is used.
     */
    public EraseView overlayView;


    public TextView eraserLabel;
    public TextView autoEraserLabel;
    public TextView restoreLabel;
    public TextView moveZoomLabel;

    public interface EraseListener {
        void onModeChanged(int mode);
    }

    /**
     * Dispatches every click registered in onCreate by view id. Each mode branch hides both
     * panels, then shows the one it uses. It sets the EraseView mode before invalidate so the
     * redraw sees the new mode.
     */
    public void onClick(View view) {
            switch (view.getId()) {
                case R.id.lyt_restore:
                    clearHighlights();
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.GONE);
                    widthContainer.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.VISIBLE);
                    // Seek bar progress is the view's offset plus 300, so an offset of 0 shows as
                    // 300 and an offset of -50 as 250.
                    offsetSeekBar.setProgress(eraseView.getOffset() + 300);
                    eraseView.setInteractive(true);
                    // Removing the pan/zoom touch listener lets touches reach the EraseView, which
                    // setInteractive(true) has just enabled.
                    mainLayout.setOnTouchListener(null);
                    // Mode 4 is the only mode that leaves overlayView visible; the eraser and
                    // auto-eraser branches hide it.
                    eraseView.setMODE(4);
                    eraseView.invalidate();
                    break;
                case R.id.lyt_eraser:
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.GONE);
                    widthContainer.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.GONE);
                    offsetSeekBar.setProgress(eraseView.getOffset() + 300);
                    eraseView.setInteractive(true);
                    mainLayout.setOnTouchListener(null);
                    eraseView.setMODE(1);
                    eraseView.invalidate();
                    break;
                case R.id.lyt_movezoom:
                    clearHighlights();
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.GONE);
                    overlayView.setVisibility(View.GONE);
                    eraseView.setInteractive(false);
                    // Pan/zoom: the EraseView stops taking touches and mainLayout gets a fresh
                    // EraseTouchListener, so the whole layout moves instead.
                    mainLayout.setOnTouchListener(new EraseTouchListener());
                    eraseView.setMODE(0);
                    eraseView.invalidate();
                    return;

                case R.id.lyt_autoeraser:
                    clearHighlights();
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.VISIBLE);
                    overlayView.setVisibility(View.GONE);
                    int progress = eraseView.getOffset();
                    // Auto-eraser shows the threshold panel instead of the width panel, but seeds
                    // its bar from the same getOffset value plus 300.
                    thresholdSeekBar.setProgress(progress + 300);
                    eraseView.setInteractive(true);
                    mainLayout.setOnTouchListener(null);
                    eraseView.setMODE(2);
                    eraseView.invalidate();
                    break;

                // undo and redo step through the erase history behind a short progress dialog
                case R.id.lyt_undo:
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.GONE);
                    clearHighlights();

                    // Nothing happens once noMoreUndo is set. The dialog is non-cancelable, so it
                    // stays up until the worker thread dismisses it.
                    if (!eraseView.noMoreUndo){
                        progressDialog = new ProgressDialog(EraseImageActivity.this, R.style.MyAlertDialogStyle);
                        progressDialog.setMessage("Image Processing");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        progressDialog.setCancelable(false);

                        // The worker thread posts the history step to the UI thread, sleeps 500 ms
                        // so the spinner stays visible, then dismisses it. The step itself runs
                        // only on the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            eraseView.noMoreRedo = false;
                                            // Trace: with stepIndex 1, noMoreUndo stays false and
                                            // the index drops to 0. With stepIndex 0, noMoreUndo
                                            // becomes true, the index drops to -1 and the undo
                                            // callback is disabled. Redo is re-enabled after every
                                            // applied undo.
                                            if (eraseView.stepIndex <= 0) {
                                                eraseView.noMoreUndo = true;
                                            }
                                            // The view is reset to currentBitmap before refresh is
                                            // called at the new index.
                                            eraseView.setImageBitmap(eraseView.currentBitmap);
                                            if (eraseView.stepIndex >= 0) {
                                                eraseView.stepIndex--;
                                                eraseView.refresh();
                                                if (eraseView.stepIndex < 0) {
                                                    if (eraseView.callback != null) {
                                                        eraseView.callback.setUndoEnabled(false);
                                                    }
                                                }
                                                if (eraseView.callback != null)
                                                    eraseView.callback.setRedoEnabled(true);
                                            }
                                        }
                                    });
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                            }
                        }).start();

                    }
                    break;

                case R.id.imgCloseErase:
                    widthContainer.setVisibility(View.GONE);
                    break;

                case R.id.imgCloseThres:
                    thresholdContainer.setVisibility(View.GONE);
                    break;

                case R.id.lyt_redo:
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.GONE);
                    clearHighlights();

                    // Redo is skipped while noMoreRedo is set; any applied undo clears that flag
                    // again.
                    if (eraseView.noMoreRedo){
                        break;
                    } else {
                        progressDialog = new ProgressDialog(EraseImageActivity.this, R.style.MyAlertDialogStyle);
                        progressDialog.setMessage("Image Processing");
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                        progressDialog.setIndeterminate(true);
                        progressDialog.show();
                        progressDialog.setCancelable(false);

                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            eraseView.noMoreUndo = false;
                                            // noMoreRedo is raised when the index already sits at
                                            // maxSteps - 1, and this check runs before the step is
                                            // applied.
                                            if (eraseView.stepIndex >= EraseView.maxSteps - 1) {
                                                eraseView.noMoreRedo = true;
                                            }
                                            // Trace with steps.size() of 3: stepIndex 1 passes and
                                            // becomes 2, and since 2 + 1 >= 3 the redo callback is
                                            // disabled. At stepIndex 2 nothing is applied. Undo is
                                            // re-enabled after every applied redo.
                                            if (eraseView.stepIndex + 1 < eraseView.steps.size())
                                            {
                                                eraseView.setImageBitmap(eraseView.currentBitmap);
                                                eraseView.stepIndex++;
                                                eraseView.refresh();
                                                if (eraseView.stepIndex + 1 >= eraseView.steps.size())
                                                {
                                                    if (eraseView.callback != null) {
                                                        eraseView.callback.setRedoEnabled(false);
                                                    }
                                                }
                                                if (eraseView.callback != null) {
                                                    eraseView.callback.setUndoEnabled(true);
                                                }
                                            }
                                        }
                                    });
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                progressDialog.dismiss();
                            }
                        }).start();
                    }
                    break;

                // Back goes through onBackPressed, so it closes an open panel before it finishes
                // the activity.
                case R.id.ivback:
                    clearHighlights();
                    overlayView.setVisibility(View.GONE);
                    onBackPressed();
                    break;

                case R.id.ivdone:
                    widthContainer.setVisibility(View.GONE);
                    thresholdContainer.setVisibility(View.GONE);
                    // Switches to mode 0 and clears the highlights before the capture, so the
                    // saved picture is drawn in that state.
                    eraseView.setMODE(0);
                    clearHighlights();
                    try {
                        View captureView = mainLayout;
                        // The bitmap takes mainLayout's current size. A zero size makes
                        // createBitmap throw; the exception is caught and the activity stays open.
                        Bitmap bitmap = Bitmap.createBitmap(captureView.getWidth(),captureView.getHeight(),Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        Drawable bgDrawable =captureView.getBackground();
                        // The background drawable, if any, is painted first, then the view and its
                        // children are drawn on top.
                        if (bgDrawable!=null)
                            bgDrawable.draw(canvas);
                        else
                            canvas.drawColor(Color.TRANSPARENT);
                        captureView.draw(canvas);

                        resultBitmap = bitmap;
                        Intent resultIntent = new Intent();
                        // The result Intent is empty; the image travels only through resultBitmap.
                        setResult(RESULT_OK,resultIntent);
                        finish();

                    } catch(Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

    }





    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_erase);
        LinearLayout mainLinearLayout = findViewById(R.id.mainLayOut);
        RelativeLayout backgroundRLayout = findViewById(R.id.rel_background);
        // The checks show through the erased (transparent) parts.
        backgroundRLayout.setBackground(new CheckerDrawable());
        mainLayout = findViewById(R.id.main_rel);
        mainImage = findViewById(R.id.img_suiteraser);
        // The image comes from a static field of SuitImageSelectionActivity, which must be filled
        // before this activity starts.
        Glide.with(this).asBitmap().load(SuitImageSelectionActivity.suitPreviewBitmap)
                .into(mainImage);

        widthContainer = findViewById(R.id.lyt_widthContainer);
        thresholdContainer = findViewById(R.id.lyt_thresholdcontainer);
        thresholdContainer.setVisibility(View.GONE);
        closeEraseButton = findViewById(R.id.imgCloseErase);

        eraserLayout = findViewById(R.id.lyt_eraser);
        autoEraserLayout = findViewById(R.id.lyt_autoeraser);
        restoreLayout = findViewById(R.id.lyt_restore);
        moveZoomLayout = findViewById(R.id.lyt_movezoom);
        undoLayout = findViewById(R.id.lyt_undo);
        redoLayout = findViewById(R.id.lyt_redo);


        eraserIcon = findViewById(R.id.iv_eraser);
        autoEraserIcon = findViewById(R.id.iv_autoeraser);
        restoreIcon = findViewById(R.id.iv_restore);
        moveZoomIcon = findViewById(R.id.iv_movezoom);

        eraserLabel = findViewById(R.id.tv_eraser);
        autoEraserLabel = findViewById(R.id.tv_autoeraser);
        restoreLabel = findViewById(R.id.tv_restore);
        moveZoomLabel = findViewById(R.id.tv_movezoom);

        backButton = findViewById(R.id.ivback);
        doneButton = findViewById(R.id.ivdone);

        offsetSeekBar = findViewById(R.id.seekoffset);
        sizeSeekBar = findViewById(R.id.seeksize);
        thresholdSeekBar = findViewById(R.id.seekthreshold);
        closeThresholdButton = findViewById(R.id.imgCloseThres);
        eraserLayout.setOnClickListener(this);
        autoEraserLayout.setOnClickListener(this);
        restoreLayout.setOnClickListener(this);
        moveZoomLayout.setOnClickListener(this);
        undoLayout.setOnClickListener(this);
        redoLayout.setOnClickListener(this);

        // Pan/zoom is the starting touch behaviour; choosing any erase mode removes this listener.
        mainLayout.setOnTouchListener(new EraseTouchListener());

        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        closeEraseButton.setOnClickListener(this);
        LinearLayout overlayContainer = findViewById(R.id.lyBottom);
        closeThresholdButton.setOnClickListener(this);

        // EraseViewSetup is posted rather than run now, so it executes only after onCreate
        // returns.
        mainLayout.post(new EraseViewSetup( this));

        // Each seek bar listener receives the activity and can reach its public views through it.
        sizeSeekBar.setOnSeekBarChangeListener(new EraseRadiusListener(this));
        offsetSeekBar.setOnSeekBarChangeListener(new EraseOffsetListener(this));
        thresholdSeekBar.setOnSeekBarChangeListener(new EraseOffsetListener2(this));

    }

    /**
     * Resets all four mode labels and icons to white.
     */
    public void clearHighlights() {

        eraserLabel.setTextColor(getResources().getColor(R.color.white));
        autoEraserLabel.setTextColor(getResources().getColor(R.color.white));
        restoreLabel.setTextColor(getResources().getColor(R.color.white));
        moveZoomLabel.setTextColor(getResources().getColor(R.color.white));


        eraserIcon.setColorFilter(getResources().getColor(R.color.white));
        autoEraserIcon.setColorFilter(getResources().getColor(R.color.white));
        restoreIcon.setColorFilter(getResources().getColor(R.color.white));
        moveZoomIcon.setColorFilter(getResources().getColor(R.color.white));
    }


    /**
     * Closes the threshold panel first, then the width panel, and finishes only when both are
     * hidden. With both panels open, three presses are needed to leave.
     */
    public void onBackPressed() {
        if (thresholdContainer.getVisibility() == View.VISIBLE) {
            thresholdContainer.setVisibility(View.GONE);
        } else if (widthContainer.getVisibility() == View.VISIBLE) {
            widthContainer.setVisibility(View.GONE);
        } else {
            finish();
        }
    }
}
