/*
 * Runs the photo editing screen, where the image picked on the previous screen is shown inside a
 * frame with stickers, backgrounds and colors layered over it. onCreate binds the views, registers
 * the activity as their click listener, loads the picked bitmap with Glide, and reads the asset
 * folders into lists of backgrounds, sticker categories and stickers. onClick dispatches on the
 * view id: it toggles three bottom panels (opacity, background options, color list) and opens
 * dialogs whose adapters report picks to listener objects built with this activity. Done captures
 * the frame into the static bitmap and starts EffectImageActivity, whose result is forwarded to
 * the screen that launched this one. An interstitial is requested once in onCreate and shown after
 * done if one has loaded.
 */
package com.gardabex.womentrends.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.AdManager;
import app.photo.editor.touch.EraseTouchListener;
import app.model.AssetItem;
import app.model.CategoryItem;
import app.model.StickerItem;
import app.widget.StickerEditorView;
import app.photo.editor.widget.StickerEditorListener;

import app.listener.ColorPickerOkListener;
import app.listener.DismissEditAltClickListener;
import app.listener.DismissEditClickListener;
import app.listener.EditImageAdCallback;
import app.listener.EditImageCallback;
import app.listener.EditImageEventListener;
import app.listener.EditImageHandler;
import app.listener.EditImageListener;
import app.listener.LoggingStickerAddListener;
import app.listener.OpacitySeekBarListener;
import app.listener.PreviewBitmapListener;
import app.sticker.AssetImageAdapter;
import app.sticker.ColorStickerAdapter;
import app.sticker.SmallCategoryAdapter;
import app.sticker.StickerCategoryAdapter;
import app.sticker.StickerImageAdapter;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;
import com.skydoves.colorpickerview.ColorPickerView;
import com.skydoves.colorpickerview.flag.BubbleFlag;
import com.skydoves.colorpickerview.flag.FlagMode;
import com.skydoves.colorpickerview.flag.FlagView;
import com.skydoves.colorpickerview.sliders.AlphaSlideBar;
import com.skydoves.colorpickerview.sliders.BrightnessSlideBar;

import java.io.IOException;
import java.util.ArrayList;

/**
 * This is the class which plays the crucial role in the editing of the Image .
 */
public class EditImageActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView doneButton;
    public ImageView backButton;
    public RelativeLayout hairLayout;
    public Dialog hairDialog;
    public RecyclerView colorRecyclerView;
    public Dialog stickerDetailDialog;
    public ImageView closeStickerIcon;
    public ImageView closeHairIcon;
    public ImageView closeStickerColorIcon;
    public ImageView closeOpacityIcon;
    public Dialog stickerTypeDialog;
    public RelativeLayout stickerLayout;
    public Dialog imagesDialog;
    public RelativeLayout bgImageLayout;
    public ImageView closeBgImageIcon;
    public ImageView closeBackgroundIcon;
    public ImageView backgroundIcon;
    public LinearLayout backgroundLayout;
    public LinearLayout allOptionLayout;
    public LinearLayout color1Layout;
    public LinearLayout flipHorizontalLayout;
    public LinearLayout stickOpacityLayout;
    public LinearLayout imagesLayout;
    public LinearLayout colorLayout;
    public LinearLayout bottomLayout;
    public LinearLayout resetLayout;
    /**
     * Receives the picked image through Glide in onCreate and carries the erase touch listener, so
     * touches on the picture go to EditImageCallback.
     */
    public ImageView editImageView;
    /**
     * Holds the edited image and the sticker views; its child count gates the sticker tools,
     * hideAllControlItems searches it by id, and done captures its drawing.
     */
    public FrameLayout frameLayout;
    public ImageView backgroundIcon1;
    public ImageView allOptionIcon;
    public ImageView color1Icon;
    public ImageView stickOpacityIcon;
    public TextView backgroundText;
    public TextView allOptionText;
    public TextView color1Text;
    public TextView stickOpacityText;
    /**
     * These three panels are the ones onClick shows and hides and onBackPressed checks: back
     * closes whichever is visible before it closes the screen.
     */
    public RelativeLayout backgroundOptionLayout;
    public RelativeLayout opacitySeekbarLayout;
    public RelativeLayout recyclerViewLayout;
    /**
     * Its maximum is set to 255 each time the opacity panel opens, and moves are reported to
     * OpacitySeekBarListener.
     */
    public SeekBar opacitySeekBar;
    /**
     * The sticker the color, opacity and flip tools act on; while it is null those tools show the
     * "Please, Add Sticker" toast.
     */
    public StickerEditorView stickerView;
    public int selectedIndex;
    public Dialog frameDialog;
    public Dialog colorPickerDialog;
    public SmallCategoryAdapter hairCategoryAdapter;
    public ColorStickerAdapter colorAdapter;
    public AssetImageAdapter imagesAdapter;
    public StickerImageAdapter frameAdapter;
    public StickerCategoryAdapter stickerTypeAdapter;
    /**
     * Replaced in onCreate by one item per file in the backgroundBG asset folder, then handed to
     * the images dialog adapter.
     */
    public ArrayList<AssetItem> backgroundList = new ArrayList<>();
    /**
     * Each sticker list is replaced in onCreate with the list loadStickerList builds, so the empty
     * starting lists only matter if a load is skipped.
     */
    public ArrayList<StickerItem> tieBowList = new ArrayList<>();
    public ArrayList<StickerItem> beardList = new ArrayList<>();
    public ArrayList<StickerItem> mustacheList = new ArrayList<>();
    public ArrayList<StickerItem> hatList = new ArrayList<>();
    public ArrayList<StickerItem> gogglesList = new ArrayList<>();
    public ArrayList<StickerItem> coiffureAltList = new ArrayList<>();
    public ArrayList<StickerItem> lipsList = new ArrayList<>();
    public ArrayList<StickerItem> crewcutList = new ArrayList<>();
    public ArrayList<StickerItem> spikyList = new ArrayList<>();
    public ArrayList<StickerItem> coloredList = new ArrayList<>();
    public ArrayList<StickerItem> ringsList = new ArrayList<>();
    public ArrayList<StickerItem> coiffureList = new ArrayList<>();

    /**
     * Category tiles, one per file in the stickertype or hairtype asset folder; stickerTypeList
     * feeds the sticker type dialog.
     */
    public ArrayList<CategoryItem> hairTypeList = new ArrayList<>();
    public ArrayList<CategoryItem> stickerTypeList = new ArrayList<>();
    /**
     * View ids that hideAllControlItems looks up inside frameLayout; ids that match no view or a
     * view of another type are skipped.
     */
    public ArrayList<Integer> controlViewIds = new ArrayList<>();
    /**
     * Static, so it outlives this activity and is shared with any other instance; done overwrites
     * it with a fresh snapshot each time.
     */
    public static Bitmap bitmap;

    /**
     * the loaded interstitial ad, null until one has been loaded
     */
    public c.d.b.a.a.b0.a_2 interstitialAd;

    /**
     * Load callback that holds this activity.
     */
    public abstract class InterstitialCallback extends c.d.b.a.a.b0.b_2 {
        /**
         * Gives code that holds only the callback a path back to the activity; the success handler
         * passes the callback, not the activity, to EditImageAdCallback.
         */
        public final EditImageActivity outer = EditImageActivity.this;
    }

    /**
     * color palette codes
     */
    public String[] colors = {
            "#FFFFFF",
            "#FF8000",
            "#F0E68C",
            "#00EEEE",
            "#FF83FA",
            "#E6CEA8",
            "#A56B46",
            "#B55239",
            "#FFAEB9",
            "#8D4A43",
            "#EEE9E9",
            "#91553D",
            "#EEE0E5",
            "#FF4040",
            "#D02090",
            "#8E8E38",
            "#71635A",
            "#D8BFD8",
            "#71C671",
            "#977961",
            "#7D9EC0",
            "#AB82FF",
            "#FFB90F",
            "#FFF5E1",
            "#4876FF",
            "#FFA07A",
            "#BCD2EE",
            "#7171C6",
            "#C1FFC1",
            "#B7A69E",
            "#BCEE68",
            "#404040"
    };

    public final StickerEditorListener.Callback stickerListener = new StickerEditorListener.Callback() {
    };

    //to show the sticker detail dialog
    public static void showStickerDetailDialog(EditImageActivity context) {
        // Builds a new dialog on each call and stores it and its adapter in the given activity's
        // fields, replacing any earlier ones; being static, it acts only on the activity passed
        // in.
        context.stickerDetailDialog = new Dialog(context);
        context.stickerDetailDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        context.stickerDetailDialog.setCancelable(true);
        context.stickerDetailDialog.setContentView(R.layout.dialog_sticker_detail);

        final RecyclerView frameRecycler = context.stickerDetailDialog.findViewById(R.id.recFrame);


        // The adapter is given no items here; picks are reported to a LoggingStickerAddListener
        // built on the same activity.
        context.frameAdapter = new StickerImageAdapter(context, new LoggingStickerAddListener(context));
        // Four columns, so eight items take two rows.
        frameRecycler.setLayoutManager(new GridLayoutManager(context, 4));
        frameRecycler.setItemAnimator(new DefaultItemAnimator());
        frameRecycler.setAdapter(context.frameAdapter);

        Window window = context.stickerDetailDialog.getWindow();
        // The window is sized to fill the screen and gets the R.color.trans color as its
        // background, as do the other dialogs in this class.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.trans)));

        context.stickerDetailDialog.show();
    }

    //to load the interstitial ad once
    public void loadInterstitialAd() {
        // Returns early once a load has stored an ad, so repeated calls don't request another
        // while one is held.
        if (interstitialAd != null) return;

            c.d.b.a.a.f_2.a_2 builder = new c.d.b.a.a.f_2.a_2();
            c.d.b.a.a.f_2 adRequest = new c.d.b.a.a.f_2(builder);

            // Uses the unit id from the admob_int string resource; the field stays null until the
            // success override runs, and the failure override sets it back to null.
            c.d.b.a.a.b0.a_2.b(this, this.getResources().getString(R.string.admob_int), adRequest, new InterstitialCallback() {
                @Override
                public void a(c.d.b.a.a.l interstitialAdError) {
                    interstitialAd = null;
                }

                @Override
                public void b(Object loadedAd) {
                    // Inside this anonymous class, this is the callback, not the activity, and the
                    // callback's outer field holds the activity.
                    c.d.b.a.a.b0.a_2 ad = (c.d.b.a.a.b0.a_2) loadedAd;
                    interstitialAd = ad;
                    ad.c(new EditImageAdCallback(this));
                }
            });

    }


    //to show the color picker dialog to set the color
    public final void showColorPickerDialog() {
        // A new dialog is built on every call, replacing the field, so listeners always see the
        // picker of the latest dialog.
        colorPickerDialog = new Dialog(this);
        colorPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        colorPickerDialog.setCancelable(true);
        colorPickerDialog.setContentView(R.layout.dialog_colorpicker_pallete_layout);
        TextView cancelText = colorPickerDialog.findViewById(R.id.txtCancel);
        TextView createText = colorPickerDialog.findViewById(R.id.txtCreate);
        AlphaSlideBar alphaSlideBar = colorPickerDialog.findViewById(R.id.alphaSlideBar);
        BrightnessSlideBar brightnessSlideBar = colorPickerDialog.findViewById(R.id.brightnessSlide);
        ColorPickerView colorPickerView = colorPickerDialog.findViewById(R.id.color_picker);
        // The color listener is one shared INSTANCE, not an object tied to this dialog.
        colorPickerView.setColorListener(PreviewBitmapListener.INSTANCE);
        // The alpha bar here and the brightness bar below are both linked to this picker before
        // the dialog is shown.
        colorPickerView.attachAlphaSlider(alphaSlideBar);


        colorPickerView.attachBrightnessSlider(brightnessSlideBar);

        FlagView flagView = new BubbleFlag(this);
        flagView.setFlagMode(FlagMode.FADE);
        colorPickerView.setFlagView(flagView);
        // OK gets the picker view along with the activity; cancel is handled by
        // DismissEditClickListener.
        createText.setOnClickListener(new ColorPickerOkListener(this, colorPickerView));
        cancelText.setOnClickListener(new DismissEditClickListener(this));


        Window window = colorPickerDialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));
        colorPickerDialog.show();
    }

    //to call on activity method to perform the edit options and also to show the dialog on click of a button
    @Override
    public void onClick(View view) {
        // Most cases first hide the panels they don't use and reset the tool colors, so at most
        // one bottom panel is visible after a tap.
        switch (view.getId()) {

            // Tapping the frame itself closes all panels and hides every sticker's handles without
            // resetting the tool colors.
            case R.id.frmly:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                hideAllControlItems();


                break;
            case R.id.ly_color1:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                resetToolColors();
                // Two or fewer children in the frame counts as no sticker added, so with exactly 2
                // children the toast appears and the color list stays hidden.
                if (frameLayout.getChildCount() <= 2 || this.stickerView == null) {

                    Toast.makeText(getApplicationContext(), "Please, Add Sticker", Toast.LENGTH_SHORT).show();

                } else {
                    recyclerViewLayout.setVisibility(View.VISIBLE);

                    // The adapter and layout manager are rebuilt on every tap, so the color list
                    // starts fresh each time the panel opens.
                    colorAdapter = new ColorStickerAdapter(this, new EditImageEventListener(this));
                    colorRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
                    colorRecyclerView.setItemAnimator(new DefaultItemAnimator());

                    colorRecyclerView.setAdapter(colorAdapter);
                }
                break;
            case R.id.ly_stickOpacity:
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                resetToolColors();
                // Same gate as the color tool, but the null stickerView case is checked separately
                // below and gets the same toast.
                if (frameLayout.getChildCount() <= 2) {
                    resetToolColors();
                    Toast.makeText(getApplicationContext(), "Please, Add Sticker", Toast.LENGTH_SHORT).show();
                } else {
                    if (this.stickerView != null) {
                        opacitySeekbarLayout.setVisibility(View.VISIBLE);
                        // The float opacity is scaled to the 0..255 bar: 0.5 gives 127.5, which
                        // the int cast truncates to 127, and 1.0 gives 255.
                        float initialValue = this.stickerView.getOpacity();
                        opacitySeekBar.setMax(255);
                        opacitySeekBar.setProgress((int) (initialValue * 255.0f));
                    } else {
                        Toast.makeText(getApplicationContext(), "Please, Add Sticker", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.imgCloseAnimbg:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                break;
            case R.id.ly_flipHorizontal:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                resetToolColors();

                // Held through the StickerEditorListener type, which StickerEditorView implements,
                // since flipping only needs that interface.
                StickerEditorListener currentSticker = this.stickerView;
                if (frameLayout.getChildCount() <= 2) {
                    resetToolColors();
                    Toast.makeText(getApplicationContext(), "Please, Add Sticker", Toast.LENGTH_SHORT).show();
                } else {
                    if (currentSticker != null) {
                        currentSticker.flipHorizontally();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please, Add Sticker", Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            case R.id.ly_background:
                opacitySeekbarLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                // Unlike the other tools, this one makes the background option panel visible
                // instead of hiding it.
                backgroundOptionLayout.setVisibility(View.VISIBLE);
                hideAllControlItems();
                resetToolColors();
                break;
            case R.id.ly_color:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                hideAllControlItems();
                resetToolColors();
                // Panels and handles are hidden first, so the picker dialog opens over a bare
                // frame.
                showColorPickerDialog();
                break;
            case R.id.imgBack1:
                onBackPressed();
                break;
            case R.id.ly_images:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                hideAllControlItems();
                resetToolColors();

                // Reuses the sticker detail layout but with a three-column grid and the background
                // list; picks go to EditImageListener.
                imagesDialog = new Dialog(this);
                imagesDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imagesDialog.setCancelable(true);
                imagesDialog.setContentView(R.layout.dialog_sticker_detail);
                RecyclerView detailRecycler = imagesDialog.findViewById(R.id.recFrame);
                imagesAdapter = new AssetImageAdapter(this, new EditImageListener(this));
                detailRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                detailRecycler.setItemAnimator(new DefaultItemAnimator());
                detailRecycler.setAdapter(imagesAdapter);
                // Receives the backgroundBG paths loaded in onCreate; the list is empty if that
                // folder could not be read.
                imagesAdapter.setAssetPaths(backgroundList);

                Window dialogWindow = imagesDialog.getWindow();
                dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.trans)));

                imagesDialog.show();
                break;
            case R.id.ly_alloption:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                hideAllControlItems();
                resetToolColors();
                // A new sticker type dialog is built on each tap; its close icon is wired to
                // DismissEditAltClickListener.
                stickerTypeDialog = new Dialog(this);
                stickerTypeDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                stickerTypeDialog.setCancelable(true);
                stickerTypeDialog.setContentView(R.layout.dialog_sticker_type);
                ImageView closeIcon = stickerTypeDialog.findViewById(R.id.imgCloseAnimStk);
                RecyclerView stickerRecycler = stickerTypeDialog.findViewById(R.id.recSticker);
                closeIcon.setOnClickListener(new DismissEditAltClickListener(this));
                // Category picks are reported to EditImageHandler, which receives this activity.
                stickerTypeAdapter = new StickerCategoryAdapter(this, new EditImageHandler(this));
                stickerRecycler.setLayoutManager(new GridLayoutManager(this, 3));
                stickerRecycler.setItemAnimator(new DefaultItemAnimator());

                stickerRecycler.setAdapter(stickerTypeAdapter);
                // Feeds the categories read from the stickertype asset folder.
                stickerTypeAdapter.setDataSet(this.stickerTypeList);

                Window stickerDialogWindow = stickerTypeDialog.getWindow();
                stickerDialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                stickerDialogWindow.setBackgroundDrawable(new ColorDrawable(this.getResources().getColor(R.color.trans)));
                stickerTypeDialog.show();
                break;
            case R.id.ly_reset:
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                hideAllControlItems();

                resetToolColors();
                // Also whitens backgroundIcon, which resetToolColors leaves unchanged.
                backgroundIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));

                break;
            case R.id.ivdone:

                // Panels and handles are hidden first so none of them are drawn into the snapshot
                // below.
                opacitySeekbarLayout.setVisibility(View.GONE);
                backgroundOptionLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                resetToolColors();
                hideAllControlItems();

                // Only the bottom bar stays visible; the background image, sticker and hair
                // layouts are hidden too.
                bottomLayout.setVisibility(View.VISIBLE);
                bgImageLayout.setVisibility(View.GONE);
                recyclerViewLayout.setVisibility(View.GONE);
                stickerLayout.setVisibility(View.GONE);
                hairLayout.setVisibility(View.GONE);
                // The frame is captured only after every panel is hidden and all sticker handles
                // are turned off just above, so none of them appear in the snapshot. The snapshot
                // goes into the static field, not into the intent, and that field is shared by
                // every instance of this activity. It is a copy: the drawing cache is one Bitmap
                // redrawn in place, which image caches keyed by the object would serve stale.
                frameLayout.setDrawingCacheEnabled(true);
                frameLayout.buildDrawingCache();
                bitmap = frameLayout.getDrawingCache().copy(Bitmap.Config.ARGB_8888, false);
                Intent intent = new Intent(this, EffectImageActivity.class);
                // Passed to EffectImageActivity so it can report back; when it does, this screen
                // forwards code 1 to its own caller and finishes.
                intent.putExtra("Editactivity", new ResultReceiver(null) {
                    @Override
                    public void onReceiveResult(int resultCode, Bundle resultData) {
                        // The launching intent must carry a ResultReceiver under
                        // "suitselectionactivity"; without it, send is called on null and throws
                        // NullPointerException.
                        ResultReceiver resultReceiver = getIntent().getParcelableExtra("suitselectionactivity");
                        resultReceiver.send(1, new Bundle());
                        finish();
                    }
                });
                // The next screen is started before the ad is shown, so the ad appears over it.
                startActivity(intent);
                // The ad step runs only if a load callback stored one; AdManager is notified
                // before the call on the ad object.
                if (interstitialAd != null) {
                    AdManager.getInstance().onAdShowing(EditImageActivity.this);
                    interstitialAd.e(EditImageActivity.this);

                }
                break;
        }
    }

    /**
     * To create the activity and on click of the view the activity will handle the methods
     *
     * @param saveInstanceState previous instance state
     */
    @Override
    public void onCreate(Bundle saveInstanceState) {
        // The layout must be set before any findViewById below, or every lookup returns null.
        super.onCreate(saveInstanceState);
        setContentView(R.layout.activity_image_edit);

        // Starts the ad request early so one may be ready by the time done is tapped.
        loadInterstitialAd();

        this.doneButton = this.findViewById(R.id.ivdone);
        this.backButton = this.findViewById(R.id.imgBack1);

        this.backgroundIcon = this.findViewById(R.id.img_background);
        this.editImageView = this.findViewById(R.id.img_editimage);
        this.backgroundLayout = this.findViewById(R.id.ly_background);
        this.allOptionLayout = this.findViewById(R.id.ly_alloption);
        this.color1Layout = this.findViewById(R.id.ly_color1);
        this.flipHorizontalLayout = this.findViewById(R.id.ly_flipHorizontal);
        this.stickOpacityLayout = this.findViewById(R.id.ly_stickOpacity);
        this.backgroundIcon1 = this.findViewById(R.id.img_background1);
        this.allOptionIcon = this.findViewById(R.id.img_alloption);
        this.color1Icon = this.findViewById(R.id.img_color1);
        this.stickOpacityIcon = this.findViewById(R.id.img_stickOpacity);
        this.backgroundText = this.findViewById(R.id.txt_background);
        this.allOptionText = this.findViewById(R.id.txt_alloption);
        this.color1Text = this.findViewById(R.id.txt_color1);
        this.stickOpacityText = this.findViewById(R.id.txt_stickOpacity);
        this.imagesLayout = this.findViewById(R.id.ly_images);
        this.colorLayout = this.findViewById(R.id.ly_color);
        this.resetLayout = this.findViewById(R.id.ly_reset);
        this.backgroundOptionLayout = this.findViewById(R.id.ry_backgroundoption);
        this.frameLayout = this.findViewById(R.id.frmly);
        this.opacitySeekbarLayout = this.findViewById(R.id.opacity_seekbar_layout);
        this.opacitySeekBar = this.findViewById(R.id.seekbar);
        this.recyclerViewLayout = this.findViewById(R.id.recyclerViewLayout);
        this.colorRecyclerView = this.findViewById(R.id.colorRecyclerView);
        this.closeBackgroundIcon = this.findViewById(R.id.imgCloseAnimbg);
        RecyclerView recHairDetail = this.findViewById(R.id.recHairDetail);
        this.closeStickerColorIcon = this.findViewById(R.id.imgCloseAnimStkColor);
        this.closeOpacityIcon = this.findViewById(R.id.imgCloseAnimOpa);
        this.closeHairIcon = this.findViewById(R.id.imgCloseAnimHair);
        RecyclerView recHair = this.findViewById(R.id.recHair);
        this.hairLayout = this.findViewById(R.id.ryHair);
        this.closeStickerIcon = this.findViewById(R.id.imgCloseAnimStk);
        this.backgroundIcon = this.findViewById(R.id.img_background);
        this.editImageView = this.findViewById(R.id.img_editimage);
        RecyclerView recSticker = this.findViewById(R.id.recSticker);
        this.stickerLayout = this.findViewById(R.id.rySticker);
        this.bgImageLayout = this.findViewById(R.id.rybgimage);
        this.closeBgImageIcon = this.findViewById(R.id.imgCloseAnimbgimage);
        RecyclerView recyclerView = this.findViewById(R.id.recFrame1);
        this.bottomLayout = this.findViewById(R.id.lyBottom);


        // All these views share this activity's onClick, which tells them apart by id; close icons
        // with no case there do nothing on tap.
        this.frameLayout.setOnClickListener(this);
        this.backgroundLayout.setOnClickListener(this);
        this.colorLayout.setOnClickListener(this);
        this.imagesLayout.setOnClickListener(this);
        this.resetLayout.setOnClickListener(this);
        this.allOptionLayout.setOnClickListener(this);
        this.stickOpacityLayout.setOnClickListener(this);
        this.color1Layout.setOnClickListener(this);
        this.flipHorizontalLayout.setOnClickListener(this);
        this.doneButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.closeBackgroundIcon.setOnClickListener(this);
        this.closeBgImageIcon.setOnClickListener(this);
        this.closeStickerIcon.setOnClickListener(this);
        this.closeHairIcon.setOnClickListener(this);
        this.closeOpacityIcon.setOnClickListener(this);
        this.closeStickerColorIcon.setOnClickListener(this);

        // The erase listener reports to EditImageCallback, which receives this activity.
        EraseTouchListener eraseTouchListener = new EraseTouchListener();
        eraseTouchListener.callback = new EditImageCallback(this);

        this.editImageView.setOnTouchListener(eraseTouchListener);
        this.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this));

        // The worker thread only posts back to editImageView, so the Glide load itself runs on the
        // main thread once the view's queue gets to it.
        new Thread(new Runnable() {
            @Override
            public void run() {

                editImageView.post(new Runnable() {
                    @Override
                    public void run() {

                        // Loads the static result bitmap set by SuitImageSelectionActivity; the
                        // request is tied to this activity's lifecycle through Glide.with.
                        Glide.with(EditImageActivity.this).asBitmap().load(SuitImageSelectionActivity.resultBitmap).into(editImageView);

                    }
                });
            }
        }).start();


        ArrayList<AssetItem> backgrounds = new ArrayList<>();
        String[] assetFiles = new String[0];
        try {
            // If listing fails, the empty array set above is kept, so backgroundList ends up empty
            // instead of null.
            assetFiles = getResources().getAssets().list("backgroundBG");
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (assetFiles != null) {
            for (int i = 0; i < assetFiles.length; i++) {
                // A file named bg1.jpg becomes the path "backgroundBG/bg1.jpg".
                backgrounds.add(new AssetItem("backgroundBG/" + assetFiles[i]));
            }
        }
        this.backgroundList = backgrounds;

        // Asset listing runs synchronously on the main thread here, before onCreate returns.
        stickerTypeList = loadStickerTypeList("stickertype", "stickertype/", stickerTypeList);
        hairTypeList = loadStickerTypeList("hairtype", "hairtype/", hairTypeList);

        // Each call returns a new list that replaces the field, one list per asset folder.
        tieBowList = loadStickerList("symbol/TieBow", "symbol/TieBow/", tieBowList);
        beardList = loadStickerList("symbol/Beard", "symbol/Beard/", beardList);
        mustacheList = loadStickerList("symbol/Mustaches", "symbol/Mustaches/", mustacheList);
        gogglesList = loadStickerList("symbol/GogglesSunglass", "symbol/GogglesSunglass/", gogglesList);
        hatList = loadStickerList("symbol/Hat", "symbol/Hat/", hatList);
        coiffureList = loadStickerList("hairstyles/Coiffure", "hairstyles/Coiffure/", coiffureList);
        coiffureAltList = loadStickerList("hairstyles/Coiffure", "hairstyles/Coiffure/", coiffureAltList);
        lipsList = loadStickerList("hairstyles/Lips", "hairstyles/Lips/", lipsList);
        crewcutList = loadStickerList("hairstyles/Crewcut", "hairstyles/Crewcut/", crewcutList);
        spikyList = loadStickerList("hairstyles/Spiky", "hairstyles/Spiky/", spikyList);
        coloredList = loadStickerList("hairstyles/Colored", "hairstyles/Colored/", coloredList);
        ringsList = loadStickerList("hairstyles/Rings", "hairstyles/Rings/", ringsList);

    }

    /**
     * Resets the bottom tool icons and labels to white.
     */
    public final void resetToolColors() {
        // Covers the four tools with icon and label pairs; backgroundIcon is whitened only by the
        // reset case in onClick.
        backgroundIcon1.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        backgroundText.setTextColor(getResources().getColor(R.color.white));
        allOptionIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        allOptionText.setTextColor(getResources().getColor(R.color.white));
        color1Icon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        color1Text.setTextColor(getResources().getColor(R.color.white));
        stickOpacityIcon.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        stickOpacityText.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * to load the stickers
     * @param assetFolderName  asset folder name
     * @param assetPathPrefix  asset path prefix
     * @param defaultStickerList  default sticker list
     * @return ArrayList<StickerItem>
     */
    public ArrayList<StickerItem> loadStickerList(String assetFolderName, String assetPathPrefix, ArrayList<StickerItem> defaultStickerList) {
        // Lists the files in one asset folder and builds a sticker for each, with a path Glide can
        // load from the assets; the third argument is not read, and a fresh list is always
        // returned.
        ArrayList<StickerItem> stickerList = new ArrayList<>();
        String[] stickerItems = new String[0];
        try {
            // On IOException the empty array stays in place, and the null check below covers a
            // null result, so both cases return an empty list.
            stickerItems = getResources().getAssets().list(assetFolderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerItems != null) {
            for (int i = 0; i < stickerItems.length; i++) { stickerList.add(new StickerItem("file:///android_asset/" + assetPathPrefix + stickerItems[i]));
            }
        }
        return stickerList;
    }


    /**
     * to load the sticker types
     * @param assetFolderName asset folder name
     * @param assetPathPrefix  asset path prefix
     * @param defaultStickerTypeList  default sticker type list
     * @return ArrayList<CategoryItem>
     */
    public ArrayList<CategoryItem> loadStickerTypeList(String assetFolderName, String assetPathPrefix, ArrayList<CategoryItem> defaultStickerTypeList) {
        // Works like loadStickerList, but each item also keeps the bare file name next to its full
        // asset path.
        ArrayList<CategoryItem> stickerTypeList = new ArrayList<>();
        String[] stickerItems = new String[0];
        try {
            stickerItems = getResources().getAssets().list(assetFolderName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (stickerItems != null) {
            for (int i = 0; i < stickerItems.length; i++) {
                stickerTypeList.add(new CategoryItem(stickerItems[i], "file:///android_asset/" + assetPathPrefix + stickerItems[i]));
            }
        }
        return stickerTypeList;
    }


    /**
     * hides the control handles of all stickers in the frame
     */
    public final void hideAllControlItems() {
        // Looks each id up inside frameLayout only, so views elsewhere with the same id are never
        // touched.
        for (int i = 0; i < controlViewIds.size(); i++) {
            View find = frameLayout.findViewById(controlViewIds.get(i));
            // The instanceof check also skips a null result from an id that is no longer in the
            // frame.
            if (find instanceof StickerEditorView) {
                ((StickerEditorView) find).setControlItemsHidden(true);
            }
        }
    }


    /**
     * on click on device back key this method will perform the action
     */
    @Override
    public void onBackPressed() {
        // The first back press only closes the visible bottom panels; the screen finishes only
        // when none of the three is visible.
        if (opacitySeekbarLayout.getVisibility() == View.VISIBLE || backgroundOptionLayout.getVisibility() == View.VISIBLE || recyclerViewLayout.getVisibility() == View.VISIBLE) {
            opacitySeekbarLayout.setVisibility(View.GONE);
            backgroundOptionLayout.setVisibility(View.GONE);
            recyclerViewLayout.setVisibility(View.GONE);
        } else {
            finish();
        }
    }

    public interface OnEditListener {
    }
}
