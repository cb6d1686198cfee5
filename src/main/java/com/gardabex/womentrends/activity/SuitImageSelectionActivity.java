/*
 * Lets the user place a suit over their own photo and pass the result on. The photo comes from
 * SharedImageHolder.sharedBitmap into galleryImageView, and a default suit is loaded into
 * suitImageView. Suit pictures are listed from four asset folders into lists; a category dialog
 * and then a three-column grid dialog present one list through SuitImageAdapter. The flip buttons
 * mirror either image. Edit captures the photo view into the static eraseBitmap and opens
 * EraseImageActivity for result 101, reloading the photo from EraseImageActivity.resultBitmap on
 * success. Done captures the whole selectionFrame into the static resultBitmap, opens
 * EditImageActivity and shows an interstitial ad if one has loaded.
 */
package com.gardabex.womentrends.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.f_2;
import c.d.b.a.a.l;
import app.AdManager;
import app.listener.BlazeresClickListener;
import app.listener.DismissSuitClickListener;
import app.listener.FormalSuitClickListener;
import app.listener.JacketesClickListener;
import app.listener.SuitAdCallback;
import app.listener.SuitImageSelectionCallback;
import app.listener.SuitSuitClickListener;
import app.model.AssetItem;
import app.photo.editor.touch.EraseTouchListener;
import app.sticker.SuitImageAdapter;
import app.util.SharedImageHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.gardabex.womentrends.R;

import java.io.IOException;
import java.util.ArrayList;

public class SuitImageSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * This field and resultBitmap are static, so they outlive this activity instance;
     * resultBitmap's previous capture is recycled before each new one.
     */
    public static Bitmap eraseBitmap;
    public static Bitmap resultBitmap;
    public ImageView galleryImageView;
    public ImageView backButton;
    public Dialog suitsDialog;
    public LinearLayout suitsButton;
    public LinearLayout faceFlipButton;
    public LinearLayout suitFlipButton;
    public LinearLayout editButton;
    public ImageView closeButton;
    public ImageView suitsIcon;
    public ImageView doneButton;
    public TextView suitsLabel;
    /**
     * All four lists are replaced in onCreate by loadAssetImages; showCategoryDialog hands one of
     * them to the adapter.
     */
    public ArrayList<AssetItem> formalList = new ArrayList<>();
    public ArrayList<AssetItem> blazerList = new ArrayList<>();
    public ArrayList<AssetItem> jacketList = new ArrayList<>();
    public ArrayList<AssetItem> suitList = new ArrayList<>();
    public SuitImageAdapter adapter;
    public Dialog stickerDialog;
    public ImageView suitImageView;
    public FrameLayout selectionFrame;
    /**
     * Set by the Glide target in onCreate once the default suit is decoded; it stays null until
     * then.
     */
    public static Bitmap suitPreviewBitmap;
    /**
     * Null until the load callback stores an ad, and set back to null when loading fails; the Done
     * button shows the ad only when it is non-null.
     */
    public c.d.b.a.a.b0.a_2 interstitialAd;

    /**
     * Load callback that holds this activity.
     */
    public abstract class InterstitialCallback extends c.d.b.a.a.b0.b_2 {
        public final SuitImageSelectionActivity outer = SuitImageSelectionActivity.this;
    }

    public static String defaultSuitUrl = "file:///android_asset/suits/s16.webp";

    @SuppressLint("ResourceAsColor")
    public static Bitmap captureView(View view) {
        // The bitmap is sized to the view's current layout, so the view must already be measured:
        // createBitmap throws for a width or height of 0. At ARGB_8888 each pixel takes 4 bytes,
        // so a 1080 x 1440 view needs 6,220,800 bytes.
        Bitmap top = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(top);
        Drawable bgDrawable = view.getBackground();

        if (bgDrawable != null) {
            //has background drawable, then draw it on the canvas
            bgDrawable.draw(canvas);
        } else {
            //does not have background drawable, then fill the canvas with the transparent color
            canvas.drawColor(Color.TRANSPARENT);
        }
        // draw the view on the canvas
        view.draw(canvas);
        //return the bitmap
        return top;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_image_suitselection);
        // Loading starts before the views are bound so the ad has the longest time to arrive
        // before the user taps Done.
        loadInterstitialAd();

        selectionFrame = (FrameLayout) findViewById(R.id.fy_suitselection);
        suitImageView = (ImageView) findViewById(R.id.image);

        galleryImageView = (ImageView) findViewById(R.id.img_Gallery);

        suitsButton = (LinearLayout) findViewById(R.id.ly_suits);
        faceFlipButton = (LinearLayout) findViewById(R.id.ly_faceflip);
        suitFlipButton = (LinearLayout) findViewById(R.id.ly_suitflip);
        editButton = (LinearLayout) findViewById(R.id.ly_edit);

        suitsIcon = (ImageView) findViewById(R.id.img_suits);
        ImageView faceFlipIcon = (ImageView) findViewById(R.id.img_faceflip);
        ImageView suitFlipIcon = (ImageView) findViewById(R.id.img_suitflip);
        ImageView editIcon = (ImageView) findViewById(R.id.img_edit);
        doneButton = (ImageView) findViewById(R.id.ivdone);
        backButton = (ImageView) findViewById(R.id.imgBack1);

        suitsLabel = (TextView) findViewById(R.id.txt_suits);
        TextView editLabel = (TextView) findViewById(R.id.txt_edit);
        TextView faceFlipLabel = (TextView) findViewById(R.id.txt_faceflip);
        TextView suitFlipLabel = (TextView) findViewById(R.id.txt_suitflip);

        RecyclerView rcSticker1 = (RecyclerView) findViewById(R.id.recFrame);
        RelativeLayout topRl = (RelativeLayout) findViewById(R.id.ry_suitoption);
        closeButton = (ImageView) findViewById(R.id.imgClose);
        LinearLayout bottomLayout = (LinearLayout) findViewById(R.id.lyBottom);
        LinearLayout ly_formal = (LinearLayout) findViewById(R.id.ly_formal);
        LinearLayout ly_traditional = (LinearLayout) findViewById(R.id.ly_traditional);
        LinearLayout ly_blazer = (LinearLayout) findViewById(R.id.ly_blazer);
        LinearLayout ly_jacket = (LinearLayout) findViewById(R.id.ly_jacket);
        RelativeLayout bottomRel = (RelativeLayout) findViewById(R.id.ry_bottom);

        galleryImageView.setOnTouchListener(new EraseTouchListener());

        editButton.setOnClickListener(this);
        faceFlipButton.setOnClickListener(this);
        suitsButton.setOnClickListener(this);
        suitFlipButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        new Thread(new Runnable() {
            public void run() {
                // Glide's into() must be called on the main thread; the worker thread only posts,
                // and the load itself is started from the UI thread through post().
                galleryImageView.post(new Runnable() {
                    public void run() {
                        Glide.with(SuitImageSelectionActivity.this).asBitmap().load(SharedImageHolder.sharedBitmap).into(galleryImageView);
                    }
                });
            }
        }).start();

        // Each call pairs a folder with its path prefix. For example, a file "s16.webp" listed
        // under "suits" becomes AssetItem("suits/s16.webp"), which matches the form of
        // defaultSuitUrl.
        blazerList = loadAssetImages("blazeres", "blazeres/", blazerList);
        formalList = loadAssetImages("formales", "formales/", formalList);
        jacketList = loadAssetImages("jacketes", "jacketes/", jacketList);
        suitList = loadAssetImages("suits", "suits/", suitList);

        // Decoding is asynchronous; the image view stays empty until onResourceReady stores the
        // bitmap and shows it.
        RequestBuilder<Bitmap> bitmap = Glide.with(this).asBitmap().load(defaultSuitUrl);

        bitmap.into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap o, Transition<? super Bitmap> transition) {
                suitPreviewBitmap = (Bitmap) o;
                suitImageView.setImageBitmap(suitPreviewBitmap);
            }
        });
    }

    /**
     * Only the suits tab's icon and label are reset to white; every button case calls this first.
     */
    public final void resetTabColors() {
        suitsIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        suitsLabel.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ly_suits:
                resetTabColors();
                suitsDialog = new Dialog(this);
                suitsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                suitsDialog.setCancelable(true);
                suitsDialog.setContentView(R.layout.dialog_image_suitselection);
                ImageView close = (ImageView) suitsDialog.findViewById(R.id.imgClose);
                // The variable names differ from the view ids, and each listener follows the id:
                // ly_blazer gets BlazeresClickListener, ly_formal gets FormalSuitClickListener,
                // ly_suit gets SuitSuitClickListener and ly_jacket gets JacketesClickListener.
                LinearLayout formal = (LinearLayout) suitsDialog.findViewById(R.id.ly_blazer);
                LinearLayout traditional = (LinearLayout) suitsDialog.findViewById(R.id.ly_formal);
                LinearLayout suits = (LinearLayout) suitsDialog.findViewById(R.id.ly_suit);
                LinearLayout pants = (LinearLayout) suitsDialog.findViewById(R.id.ly_jacket);

                close.setOnClickListener(new DismissSuitClickListener(this));
                traditional.setOnClickListener(new FormalSuitClickListener(this, this));
                suits.setOnClickListener(new SuitSuitClickListener(this, this));
                formal.setOnClickListener(new BlazeresClickListener(this, this));
                pants.setOnClickListener(new JacketesClickListener(this, this));

                Window window = suitsDialog.getWindow();
                // A full-screen window with a transparent background lets the dialog's own layout
                // cover the screen.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));
                suitsDialog.show();

                break;
            case R.id.ly_suitflip:
                resetTabColors();
                // This toggles the mirror around the vertical axis: 0 becomes -180 and -180
                // becomes 0. Any other angle, for example 90, goes to -180 on the first tap.
                if (suitImageView.getRotationY() != -180f)
                    suitImageView.setRotationY(-180f);
                else
                    suitImageView.setRotationY(0f);
                suitImageView.invalidate();
                break;
            case R.id.ly_faceflip:
                resetTabColors();
                if (galleryImageView.getRotationY() != -180f)
                    galleryImageView.setRotationY(-180f);
                else
                    galleryImageView.setRotationY(0f);
                galleryImageView.invalidate();
                break;
            case R.id.ly_edit:
                resetTabColors();
                eraseBitmap = captureView(galleryImageView);
                if (eraseBitmap == null)
                    Toast.makeText(this, "please, select image", Toast.LENGTH_SHORT).show();
                else {
                    Intent eraseIntent = new Intent(SuitImageSelectionActivity.this, EraseImageActivity.class);
                    // Code 101 is the only one onActivityResult acts on.
                    startActivityForResult(eraseIntent, 101);
                }
                break;
            case R.id.imgBack1:
                onBackPressed();
                break;
            case R.id.ivdone:

                // The previous capture's pixel memory is released before a new capture of the
                // whole frame replaces it.
                if (resultBitmap != null) {
                    resultBitmap.recycle();
                }
                resultBitmap = null;
                resultBitmap = captureView(selectionFrame);
                Intent i = new Intent(this, EditImageActivity.class);
                // With a null handler, onReceiveResult runs on the thread that calls send. Any
                // result, whatever its code or bundle, closes this screen.
                i.putExtra("suitselectionactivity", new ResultReceiver(null) {
                    protected void onReceiveResult(int i, Bundle bundle) {
                        SuitImageSelectionActivity.this.finish();
                    }
                });
                startActivity(i);
                if (interstitialAd != null) {
                    // AdManager is told before interstitialAd.e(this) is called, and both happen
                    // after EditImageActivity has been started.
                    AdManager.getInstance().onAdShowing(this);
                    interstitialAd.e(this);
                }
                break;
            default:
        }
    }

    /**
     * The dialog window is created from editImageActivity, while the adapter, grid and fields use
     * activity. Each call replaces stickerDialog and adapter with new ones.
     */
    public static void showCategoryDialog(SuitImageSelectionActivity activity, SuitImageSelectionActivity editImageActivity, String category) {
        activity.stickerDialog = new Dialog(editImageActivity);
        activity.stickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.stickerDialog.setCancelable(true);
        activity.stickerDialog.setContentView(R.layout.dialog_sticker_detail);
        activity.stickerDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        RecyclerView rcStickerList = (RecyclerView) activity.stickerDialog.findViewById(R.id.recFrame);
        activity.adapter = new SuitImageAdapter(activity, new SuitImageSelectionCallback(activity));
        // The grid shows three items per row.
        rcStickerList.setLayoutManager(new GridLayoutManager(activity, 3));
        rcStickerList.setItemAnimator(new DefaultItemAnimator());
        rcStickerList.setAdapter(activity.adapter);

        // Matching ignores case. "suit" is singular, unlike the folder name "suits", and any other
        // value, for example "traditional", falls back to formalList.
        if (category.equalsIgnoreCase("formales")) {
            activity.adapter.setItems(activity.formalList);
        } else if (category.equalsIgnoreCase("suit")) {
            activity.adapter.setItems(activity.suitList);
        } else if (category.equalsIgnoreCase("blazeres")) {
            activity.adapter.setItems(activity.blazerList);
        } else if (category.equalsIgnoreCase("jacketes")) {
            activity.adapter.setItems(activity.jacketList);
        } else {
            activity.adapter.setItems(activity.formalList);
        }
        Window window = activity.stickerDialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.trans)));
        activity.stickerDialog.show();
    }

    public ArrayList<AssetItem> loadAssetImages(String folder, String assetsFolder, ArrayList<AssetItem> imageList) {
        ArrayList<AssetItem> imageList2 = new ArrayList();
        AssetManager assetManager = this.getResources().getAssets();
        String[] filesToCopy = null;
        try {
            // If list() throws, the error is printed and filesToCopy stays null, so an empty list
            // is returned; an empty folder also gives an empty list.
            filesToCopy = assetManager.list(folder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (filesToCopy != null) {
            // Items keep the order list() returns. For example, ["b1.webp", "b2.webp"] under
            // "blazeres/" gives "blazeres/b1.webp" and "blazeres/b2.webp".
            for (int j = 0; j < filesToCopy.length; j++) {
                imageList2.add(new AssetItem(assetsFolder + filesToCopy[j]));
            }
        }
        return imageList2;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new image comes from the static EraseImageActivity.resultBitmap.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            // The same post-to-UI pattern as in onCreate is used here. Any other request code or
            // result leaves the current photo in place.
            new Thread(new Runnable() {
                public void run() {
                    galleryImageView.post(new Runnable() {
                        public void run() {
                            Glide.with(SuitImageSelectionActivity.this).asDrawable().load(EraseImageActivity.resultBitmap).into(galleryImageView);
                        }
                    });
                }
            }).start();

        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the screen at once, with no confirmation and no result set.
        finish();
    }

    public void loadInterstitialAd() {

        // A new load is started only while no ad is held, so calling this again while one is
        // stored does nothing.
        if (interstitialAd == null) {
            f_2 adRequest = new f_2(new f_2.a_2());
            c.d.b.a.a.b0.a_2.b(
                    this,
                    getResources().getString(R.string.admob_int),
                    adRequest,
                    new InterstitialCallback() {
                        @Override
                        public void a(l loadAdError) {
                            // Clearing the field on failure makes the Done button skip the ad.
                            interstitialAd = null;
                        }

                        @Override
                        public void b(Object o) {
                            // The local variable shadows the field, which is why the store below
                            // needs SuitImageSelectionActivity.this.
                            c.d.b.a.a.b0.a_2 interstitialAd = (c.d.b.a.a.b0.a_2) o;
                            SuitImageSelectionActivity.this.interstitialAd = interstitialAd;
                            interstitialAd.c(
                                    new SuitAdCallback(this));
                        }
                    });
        }
    }
}
