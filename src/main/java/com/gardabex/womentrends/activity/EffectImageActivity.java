/*
 * Shows the picture handed over in EditImageActivity.bitmap, lists the named effects in a
 * scrolling strip, and saves what is on screen as a JPEG. onCreate loads the image into
 * filterImage with Glide, fills the strip from filterNames through FilterAdapter, and starts
 * loading an interstitial ad. Done draws imageContainer into a bitmap, writes it under
 * SharedImageHolder.folderPath, has the media scanner index it, then opens ImageShareActivity with
 * the path and a ResultReceiver and closes. The highlighted row lives in the shared
 * FilterConstants.selectedPosition, which onCreate resets and onBindViewHolder reads.
 */
package com.gardabex.womentrends.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import c.d.b.a.a.f_2;
import c.d.b.a.a.l;

import app.AdManager;
import app.listener.EffectAdCallback;
import app.listener.FilterClickListener;
import app.util.FilterConstants;
import app.util.ImageFilterManager;
import app.util.SharedImageHolder;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.cyberagent.android.gpuimage.GPUImage;

public class EffectImageActivity extends AppCompatActivity {

    public ImageView filterImage;

    public FilterAdapter adapter;

    public MyCustomLayoutManagerEffect layoutManager;

    public Bitmap originalBitmap = null;
    public GPUImage filterProcessor;
    /**
     * Static, so the last saved render is held by the class rather than by one activity instance.
     */
    public static Bitmap savedBitmap;

    /**
     * Position in this array is the row index. Index 0 must stay "Original" because onCreate
     * selects position 0, and each name also picks its thumbnail drawable by its lowercased form.
     */
    public String[] filterNames = new String[]
            {"Original", "Exposure", "Haze", "Sepia", "Blue",  "Red", "Green", "Hue", "Blur",
                    "Gamma", "Gray", "Vignette", "Sharpen",  "Mono", "Emboss", "Lookup", "Sketch", "Invert"};

    public float defaultScale = 2.0f;

    public ImageFilterManager filterManager;

    public RelativeLayout imageContainer, closeButton, doneButton, headerLayout;

    public RecyclerView filterList;


    /**
     * Stays null until callback b stores a loaded instance; callback a and the early return in
     * loadInterstitialAd both depend on that null.
     */
    public c.d.b.a.a.b0.a_2 interstitialAd;

    /**
     * Load callback that holds this activity.
     */
    public abstract class InterstitialCallback extends c.d.b.a.a.b0.b_2 {
        /**
         * Gives code handed this callback, such as the EffectAdCallback built in b, a reference to
         * the enclosing activity.
         */
        public final EffectImageActivity outer = EffectImageActivity.this;
    }

    public void loadInterstitialAd() {
        // A held instance stops a second load from starting. Because a resets the field to null, a
        // later call can try again.
        if (this.interstitialAd != null)
            return;

        f_2 adRequest = new f_2(new f_2.a_2());

        c.d.b.a.a.b0.a_2.b(this, getResources().getString(R.string.admob_int), adRequest, new InterstitialCallback() {
            @Override
            public void a(l adError)
            {
                interstitialAd = null;
            }

            @Override
            public void b(Object inter)
            {
                // The local variable shadows the field, so the next line qualifies the name to
                // write the activity's field.
                c.d.b.a.a.b0.a_2 interstitialAd = (c.d.b.a.a.b0.a_2) inter;
                EffectImageActivity.this.interstitialAd = interstitialAd;
                // The EffectAdCallback receives this InterstitialCallback, not the activity, and
                // reaches the activity through outer.
                interstitialAd.c(new EffectAdCallback(this));
            }
        });

    }

    @Override
    public void onCreate (Bundle savedInstanceState)
    {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_image_effect);
        // Each picture opens on Original, which is what it shows.
        FilterConstants.selectedPosition = 0;
        // Loading starts here so that an instance may be ready by the time Done is pressed.
        loadInterstitialAd();


        filterImage = (ImageView) findViewById (R.id.img_FilterImage);
        imageContainer = (RelativeLayout) findViewById (R.id.ry_FilterImage);
        closeButton = (RelativeLayout) findViewById (R.id.filterClose);
        doneButton = (RelativeLayout) findViewById (R.id.filterDone);
        headerLayout = (RelativeLayout) findViewById (R.id.ry_FilterHeader);
        filterList = (RecyclerView) findViewById (R.id.filter_recycleview);
        // The edit screen must have set its static bitmap before launching this activity, since
        // nothing here loads the image any other way.
        originalBitmap = EditImageActivity.bitmap;
        new Thread(new Runnable() {
            public void run() {
                // The worker thread only posts, so the Glide call itself runs on the UI thread
                // from filterImage's message queue.
                filterImage.post(new Runnable() {
                    public void run() {

                        Glide.with(EffectImageActivity.this)
                                .asBitmap()
                                .load(originalBitmap).into(filterImage);

                    }
                });
            }
        }).start();
        headerLayout.setVisibility(View.VISIBLE);
        adapter = new FilterAdapter();
        filterList.setAdapter(adapter);

        layoutManager = new MyCustomLayoutManagerEffect(getApplicationContext());

        filterList.setLayoutManager(layoutManager);
        filterManager = new ImageFilterManager(this);
        filterProcessor = new GPUImage(getApplicationContext());
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick (View view)
            {
                finish();
            }
        });
        doneButton.setOnClickListener (new View.OnClickListener () {

            @Override
            public void onClick (View view) {

                // The bitmap takes the container's current size. The container must already be
                // laid out, because createBitmap rejects a width or height of zero.
                imageContainer.invalidate ();
                View b = imageContainer;
                Bitmap bmp = Bitmap.createBitmap (b.getWidth (), b.getHeight (), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas (bmp);
                Drawable drawable = b.getBackground ();
                if (drawable != null)
                    drawable.draw (canvas);
                else
                    canvas.drawColor (Color.TRANSPARENT);

                b.draw (canvas);
                savedBitmap = bmp;

                // The folder is created on the first save if it does not exist yet.
                File file = new File(SharedImageHolder.folderPath );
                if (!file.exists()) {
                    file.mkdirs();
                }

                // The name has one-second resolution, so two saves within the same second share a
                // name. The delete below then makes the later save replace the earlier one.
                String fileName = "Img-" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
                File file1 = new File(file, fileName);
                if (file1.exists ()) {
                    file1.delete ();
                }

                // try-with-resources closes the stream on every path. A false result from compress
                // is turned into an IOException so it follows the same toast-and-return path, and
                // nothing is scanned or shared.
                try (FileOutputStream out = new FileOutputStream (file1)) {
                    if (!bmp.compress(Bitmap.CompressFormat.JPEG, 80, out)) throw new IOException(file1.getPath());
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(EffectImageActivity.this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Both the scan request and the broadcast ask the media store to index the new
                // file so gallery apps list it.
                MediaScannerConnection.scanFile (EffectImageActivity.this, new String[]{file1.getAbsolutePath ()}, null, null);
                Intent intentScan = new Intent (Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intentScan.setData (Uri.fromFile (file1));//file is your file for which you need to call the media scanner
                sendBroadcast (intentScan);
                Toast toast = Toast.makeText (getApplicationContext (), getResources ().getString (R.string.save_msg), Toast.LENGTH_SHORT);
                toast.show ();
                // When the share screen reports back, notify the edit screen and close this one
                ResultReceiver ss = new ResultReceiver (null) {
                    @Override
                    public void onReceiveResult (int resultCode, Bundle resultData) {
                        // Passes result code 1 and an empty Bundle to the receiver that launched
                        // this screen under the "Editactivity" extra, so the launching intent has
                        // to carry it.
                        ResultReceiver ss = getIntent ().getParcelableExtra ("Editactivity");
                        ss.send (1, new Bundle ());
                        finish ();
                    }
                };

                Intent intent = new Intent (EffectImageActivity.this, ImageShareActivity.class);
                // ImageShareActivity reads the saved file through "finalpath" and this screen's
                // receiver through "Effectactivity".
                intent.putExtra ("finalpath", file1.getAbsolutePath ());
                intent.putExtra ("Effectactivity", ss);
                startActivity (intent);
                finish ();
                savedBitmap.recycle ();
                // An ad is involved only if one finished loading. AdManager is told first, then e
                // is called with this activity.
                if (interstitialAd != null) {
                    AdManager.getInstance ().onAdShowing (EffectImageActivity.this);
                    EffectImageActivity.this.interstitialAd.e (EffectImageActivity.this);
                }
            }
        });


    }


    /**
     * Used as the filter strip's layout manager. It changes only the smooth-scroll speed and pins
     * the orientation.
     */
    public class MyCustomLayoutManagerEffect extends LinearLayoutManager {
        public final Context context;

        /**
         Constructor for the MyCustomLayoutManagerEffect
         * @param context The context to be passed.
         */
        public MyCustomLayoutManagerEffect(Context context) {
            super(context, LinearLayoutManager.VERTICAL, false);
            this.context = context;
        }

        /**
         Custom method to handle smooth scrolling in the RecyclerView.
         * @param recyclerView The RecyclerView where the item is present.
         * @param state The current state of RecyclerView.
         * @param position The position of the item.
         */
        @Override
        public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position)
        {
            RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
                @Override
                public float calculateSpeedPerPixel(DisplayMetrics displayMetrics)
                {
                    // The result is milliseconds per pixel. At densityDpi 420 it is 350 / 420 ≈
                    // 0.83 ms, so a 1000-pixel scroll takes about 833 ms, and denser screens
                    // scroll faster per pixel.
                    float px = 350;
                    return px / displayMetrics.densityDpi;
                }

                @Override
                public PointF computeScrollVectorForPosition(int targetPosition) {
                    // The layout manager supplies the direction toward the target, which the
                    // scroller needs to move before that item is laid out.
                    return MyCustomLayoutManagerEffect.this.computeScrollVectorForPosition(targetPosition);
                }
            };

            smoothScroller.setTargetPosition(position);
            startSmoothScroll(smoothScroller);
        }

        /**
         Ignores the given value and always passes 0 to the superclass.
         */
        @Override
        public void setOrientation (int y) {
            // 0 equals RecyclerView.HORIZONTAL, so every call leaves the list laid out sideways
            // whatever value it receives.
            super.setOrientation (  0);
        }

    }

    /**
     * Declared without a holder type, so onBindViewHolder casts each holder to FilterViewHolder,
     * which onCreateViewHolder always returns.
     */
    public class FilterAdapter extends RecyclerView.Adapter {

        public final EffectImageActivity activity = EffectImageActivity.this;

        public int thumbPadding = 0;
        /**
         * Getting the amount of padding needed for the selected item in the list.
         */
        public FilterAdapter () {
            // Two density-independent pixels turned into pixels; at density 3.0 this gives 6.
            this.thumbPadding = (int) (2 * getResources().getDisplayMetrics().density);
        }

        /**
         * Binding each list item at the given position with some new data.
         */
        @Override
        public void onBindViewHolder (RecyclerView.ViewHolder viewHolder, final int position)
        {
            FilterViewHolder holder = (FilterViewHolder) viewHolder;

            // Holders are recycled, so background and padding are reset first. Without the reset,
            // a reused row would keep the previous highlight.
            holder.container.setBackgroundColor(0);
            holder.container.setPadding (0, 0, 0, 0);
            if (position == FilterConstants.selectedPosition) {
                holder.container.setBackground (getResources().getDrawable(R.drawable.round_drawable));
                holder.container.setPadding(thumbPadding, thumbPadding, thumbPadding, thumbPadding);
            }

            // The drawable is found by name at run time, for example "Sharpen" becomes
            // "drawable/sharpen". getIdentifier returns 0 when no resource has that name, so each
            // entry in filterNames needs a matching drawable.
            String imageName = "drawable/" + filterNames[position].toLowerCase();
            holder.thumbnail.setImageResource(
                    getResources().getIdentifier(imageName, null,
                            getPackageName()
                    )
            );
            holder.label.setText (filterNames[position]);

            // A new listener is built on each bind so the position it carries matches the row
            // currently shown.
            holder.thumbnail.setOnClickListener(new FilterClickListener(this, position));
        }


        /**
         * Inflate a custom layout from XML.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder (ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false keeps the parent's layout params while
            // leaving attachment to the RecyclerView.
            return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_effect, parent, false));
        }

        /**
         * Return the total amount of items.
         */
        @Override
        public int getItemCount ()
        {
            // The row count follows filterNames, so adding a name adds a row, and that row needs a
            // matching thumbnail drawable.
            return filterNames.length;
        }

        /**
         * Looks up the three child views once per inflated row so binding does not search the view
         * tree again.
         */
        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public ImageView thumbnail;
            public TextView label;
            public RelativeLayout container;


            public FilterViewHolder(View itemView) {
                super(itemView);

                thumbnail = (ImageView) itemView.findViewById(R.id.recycleImage);
                label = (TextView) itemView.findViewById(R.id.txt_effect);
                container = (RelativeLayout) itemView.findViewById(R.id.filter_rel);
            }
        }
    }
}
