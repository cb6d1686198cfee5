/*
 * Lists saved images in a three-column grid and lets the user select several to share or delete.
 * In both onCreate and onResume, the static list SharedImageHolder.images is cleared, reloaded
 * from SharedImageHolder.folderPath and sorted in reverse string order, and the grid or the
 * empty-state text is shown to match. Picked paths are kept in selectedPaths, and the selection
 * bar is visible only while that list is non-empty. Share, delete and back in selection mode each
 * clear it and turn selection mode off on the adapter. loadInterstitialAd does not start a new
 * load while interstitialAd is set.
 */
package com.gardabex.womentrends.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listener.AdCallback;
import app.listener.ListOfImageAdListener;
import app.sticker.ImageAdapter;
import app.util.GridSpacingItemDecoration;
import app.util.SharedImageHolder;
import c.d.b.a.a.f_2;
import c.d.b.a.a.l;
import app.support.StringUtil;

import com.google.android.gms.ads.AdView;
import com.gardabex.womentrends.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class ListOfImageActivity extends AppCompatActivity {   public ImageView backButton;
    /**
     * Made on each onCreate.
     */
    public ImageAdapter adapter;
    /**
     * Paths the user has picked: the share handler turns each into a content URI, and the delete
     * handler removes each file. The list is final, so it is cleared rather than replaced.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public TextView noImagesText;
    /**
     * Kept in step with the adapter's selection mode; onBackPressed uses it to choose between
     * leaving selection and finishing.
     */
    public boolean selectionMode = false;
    public RecyclerView recyclerView;
    public LinearLayout selectionBar,deleteBar,shareBar;
    public GridSpacingItemDecoration gridDecoration;
    public c.d.b.a.a.b0.a_2 interstitialAd;
    public AdView adView;
    public Handler handler = new Handler();
    /**
     * Spacing settings for GridSpacingItemDecoration; spanCount has to stay equal to the 3 columns
     * given directly to GridLayoutManager.
     */
    public int spanCount=3;
    public int spacing=10;
    public boolean includeEdge=true;

    /**
     * Load callback that holds this activity.
     */
    public abstract class AdLoadCallback extends c.d.b.a.a.b0.b_2 {
        /**
         * Lets code that holds only the callback reach this screen; the loaded branch below passes
         * the callback object itself to AdCallback.
         */
        public final ListOfImageActivity activity = ListOfImageActivity.this;
    }

    /**
     * Returns at once while an ad is held, so repeated calls do not start a second load. A failed
     * load sets the field back to null so that a later call can try again. The request uses the
     * admob_int string resource.
     */
    public void loadInterstitialAd() {

        if (interstitialAd != null) {
            return;
        }

        f_2 adRequest = new f_2(new f_2.a_2());

        c.d.b.a.a.b0.a_2.b(this, getResources().getString(R.string.admob_int), adRequest, new AdLoadCallback() {
            // load failed
            @Override
            public void a(l loadAdError) {
                interstitialAd = null;
            }

            // ad loaded
            @Override
            public void b(Object loadedAd) {
                // Inside this anonymous callback, this is the callback, not the activity, so the
                // outer field is named through ListOfImageActivity.this.
                c.d.b.a.a.b0.a_2 ad = (c.d.b.a.a.b0.a_2) loadedAd;
                ListOfImageActivity.this.interstitialAd = ad;
                ad.c(new AdCallback(this));
            }

        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_image);
        loadInterstitialAd();

        adView = findViewById(R.id.adView);
        f_2 adRequest = new f_2(new f_2.a_2());
        adView.a(adRequest);
        adView.setAdListener(new ListOfImageAdListener(this));
        backButton = findViewById(R.id.imgBackImgList);

        recyclerView = findViewById(R.id.recImgList);

        noImagesText = findViewById(R.id.imgNoImages);

        selectionBar=findViewById(R.id.lyListOfImg);

        deleteBar=findViewById(R.id.lyDeleteList);

        shareBar=findViewById(R.id.lyShareList);


        // The list is static and shared across screens, so it is cleared first, leaving only what
        // this load finds.
        SharedImageHolder.images.clear();
        SharedImageHolder.loadImages(new File(SharedImageHolder.folderPath));
        if (SharedImageHolder.images.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            noImagesText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noImagesText.setVisibility(View.GONE);
        }

        // Natural String order reversed gives descending order, compared character by character
        // rather than by number: for example img_9.jpg comes before img_10.jpg because '9' is
        // greater than '1'.
        Collections.sort(SharedImageHolder.images);
        Collections.reverse(SharedImageHolder.images);

        adapter = new ImageAdapter(this, new ImageAdapter.SelectionListener() {
            @Override
            public void onSelectionChanged() {
                // Shows the bar only while selectedPaths holds at least one path.
                if(selectedPaths.size()>0){
                    selectionBar.setVisibility(View.VISIBLE);
                }else{
                    selectionBar.setVisibility(View.GONE);
                }

            }
        });

         // The arguments are 3 columns, orientation 1 (vertical) and no reversed layout, so images
         // fill rows of three from the top.
         recyclerView.setLayoutManager(new GridLayoutManager(ListOfImageActivity.this, 3,1,false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (gridDecoration != null) {
            recyclerView.removeItemDecoration(gridDecoration);
        }

        gridDecoration = new GridSpacingItemDecoration(spanCount, spacing, includeEdge);
        recyclerView.addItemDecoration(gridDecoration);

        recyclerView.setAdapter(adapter);


        backButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                onBackPressed();
            }
        });

        shareBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                // ACTION_SEND_MULTIPLE with an ArrayList of URIs in EXTRA_STREAM lets a single
                // share carry every selected image.
                final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);

                emailIntent.setType("image/*");
                File imageFile;

                // Below code is for sending multiple images at a time

                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (String file : selectedPaths)
                {
                    imageFile = new File(file);
                    // Each path becomes a content URI under this fixed authority; with nothing
                    // selected the list stays empty and the chooser still opens.
                    Uri u = FileProvider.getUriForFile(ListOfImageActivity.this,"com.gardabex.womentrends.provider", imageFile);
                    uris.add(u);
                }

                // The text ends with a store address built from the fixed prefix plus this app's
                // package name.
                String txt_share = StringUtil.startBuilder("http://play.google.com/store/apps/details?id=").append(getPackageName()).toString();

                emailIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n"+"Created By : "+ txt_share);
                emailIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);

                startActivity(Intent.createChooser(emailIntent, "Share Image using"));



                // The selection reset is posted to run 1500 ms after the chooser is started. The
                // handler was created with the activity, so the reset runs on the main thread.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        adapter.setSelectionMode(false);
                        selectionMode = false;
                        selectedPaths.clear();
                        selectionBar.setVisibility(View.GONE);
                    }
                }, 1500);
            }
        });

        deleteBar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(ListOfImageActivity.this);
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // For each selected path that exists, the file is deleted. On success,
                        // each entry in the shared list equal to it, ignoring case, is removed and
                        // the adapter is refreshed, and the empty-state text appears once the list
                        // is empty.
                        for (String file : selectedPaths) {
                            File deletFile = new File(file);
                            String picturePath = file;
                            if (deletFile.exists()) {
                                if (deletFile.delete()) {
                                    for (int i = 0; i < SharedImageHolder.images.size(); i++) {
                                        if (picturePath.equalsIgnoreCase(SharedImageHolder.images.get(i))) {
                                            deletFile.delete();
                                            SharedImageHolder.images.remove(i);
                                            adapter.notifyDataSetChanged();
                                            if (SharedImageHolder.images.size() <= 0) {
                                                noImagesText.setVisibility(View.VISIBLE);
                                            }
                                        }
                                    }
                                    dialog.dismiss();
                                }
                                // The media scanner broadcast goes out for each path that existed,
                                // whether or not its delete succeeded.
                                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(deletFile)));

                            }
                        }

                        // After the loop, selection state is reset as after a share, but at once
                        // rather than after a delay.
                        adapter.setSelectionMode(false);
                        selectionMode = false;
                        selectedPaths.clear();
                        selectionBar.setVisibility(View.GONE);

                    }

                };

                // dialog buttons and message
                builder.setPositiveButton("YES", yesListener);

                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }

                };
                builder.setNegativeButton("NO", noListener);

                // Nothing is deleted until YES is tapped; NO only dismisses the dialog.
                builder.setMessage("Are you sure want to delete?");

                builder.show();

                }
        });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Runs on each return to the screen, so the grid follows the folder's current contents.
        // The adapter made in onCreate is notified rather than replaced.
        SharedImageHolder.images.clear();
        SharedImageHolder.loadImages(new File(SharedImageHolder.folderPath));
        // Newest name first, as in onCreate.
        Collections.sort(SharedImageHolder.images);
        Collections.reverse(SharedImageHolder.images);
        adapter.notifyDataSetChanged();
        if (SharedImageHolder.images.size() <= 0) {
            recyclerView.setVisibility(View.GONE);
            noImagesText.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            noImagesText.setVisibility(View.GONE);
        }
    }
    @Override
    public void onBackPressed() {
        // The first back press leaves selection mode, clearing the picks and hiding the bar; only
        // a back press outside selection mode finishes the screen.
        if (selectionMode) {
            selectedPaths.clear();
            selectionBar.setVisibility(View.GONE);
            selectionMode = false;
            adapter.setSelectionMode(false);

        } else {
            finish();
        }
    }

}
