/*
 * Shows a finished image and lets the user share it, set it as the wallpaper or leave the screen.
 * onCreate reads the image path from the launching intent's finalpath extra into imagePath, and
 * each action in onClick builds a File from that path. The actions are a general share through a
 * chooser, a share aimed at one package through shareWithApp, and a WallpaperManager call. Shares
 * hand out a FileProvider content URI, not the raw path. Leaving by imgBack, the back key or
 * imgHome sends result code 1 with an empty Bundle to the ResultReceiver from the Effectactivity
 * extra, then finishes.
 */
package com.gardabex.womentrends.activity;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import app.listener.ImageShareAdListener;
import app.listener.PostImageRunnable;
import app.util.SharedImageHolder;

import com.google.android.gms.ads.AdView;
import com.gardabex.womentrends.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

public class ImageShareActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backButton,  shareButton;
    public ImageView imgHome, imgShareMore, more,wallpaper;
    /**
     * Absolute path of the image to act on, set in onCreate before any click can reach onClick.
     */
    public String imagePath;
    public AdView adView;
    public ImageView headerImage;

    /**
     * Sends the image to one app: it builds an ACTION_SEND intent with a content URI for
     * imagePath, checks that the package in str exists, and only then pins the intent to it with
     * setPackage. For example, if the tapped menu item's package is not installed, getPackageInfo
     * throws NameNotFoundException, a toast is shown and nothing is started. The method is static,
     * so the menu listener passes the activity in explicitly, and a null activity fails at
     * requireNonNull before any work.
     */
    public static void shareWithApp(ImageShareActivity imageShareActivity, String str) {
        Objects.requireNonNull(imageShareActivity);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        File file = new File(imageShareActivity.imagePath);


        // The authority must match the FileProvider this app declares. It equals the literal used
        // elsewhere in this file only when the package name is com.gardabex.womentrends.
        Uri contentUri = FileProvider.getUriForFile(imageShareActivity,imageShareActivity.getApplicationContext().getPackageName() + ".provider", file);
        intent.setType("image/*");
        // Lets the receiving app read the content URI; without this flag the target could not open
        // the file behind it.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        PackageManager packageManager = imageShareActivity.getPackageManager();
        boolean isInstalled;
        // The lookup serves only as an existence test, and the returned package info is discarded.
        try {
            packageManager.getPackageInfo(str, PackageManager.GET_ACTIVITIES);
            isInstalled = true;
        } catch (PackageManager.NameNotFoundException e) {
            isInstalled = false;
        }
        if (isInstalled) {
            intent.setPackage(str);
            imageShareActivity.startActivity(intent);
            return;
        }
        Toast.makeText(imageShareActivity, "Application is not installed", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(View view) {
        // Set only by the cases whose try fails; those cases break out of the switch to reach the
        // printStackTrace at the end, while every success path returns early.
        Exception exception;
        switch (view.getId()) {
            case R.id.imgBack:
                onBackPressed();
                return;
            case R.id.imgHome:
                try {
                    // Same exit as onBackPressed, but inside a try: if the extra is absent or the
                    // send throws, the exception is printed after the switch and the screen stays
                    // open.
                    ResultReceiver resultReceiver = getIntent().getParcelableExtra("Effectactivity");
                    resultReceiver.send(1, new Bundle());
                    finish();
                    return;
                } catch (Exception e) {
                    exception = e;
                    break;
                }
            case R.id.imgShareMore:
                try {
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.setType("image/*");

                    ArrayList<String> savedImages = SharedImageHolder.images;

                    String txt_share = getResources().getString(R.string.app_link);
                    // The shared text is a fixed title, a line break, and the app_link string
                    // resource after a Created By label.
                    share.putExtra(Intent.EXTRA_TEXT, "Women Traditional Collection" + "\n"+"Created By : "+ txt_share);
                    // Unlike shareWithApp, the authority here is a fixed string and no package is
                    // set, so the user picks the target from the chooser.
                    share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(getApplicationContext(), "com.gardabex.womentrends.provider", new File(imagePath)));
                    startActivity(Intent.createChooser(share, "Share Image using"));
                    return;

                } catch (Exception e) {
                    exception = e;
                    break;
                }

            case R.id.more:

                // The popup is anchored to the tapped view and filled from the main_share menu.
                // Each recognized item id maps to one package string passed to shareWithApp; other
                // ids do nothing but still report the click as handled.
                PopupMenu popupMenu = new PopupMenu(this, view);
                PopupMenu.OnMenuItemClickListener menuListener = new PopupMenu.OnMenuItemClickListener() {
                    // shares the image with the app of the tapped item
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.share_whatsapp:
                                shareWithApp(ImageShareActivity.this, "com.whatsapp");
                                break;
                            case R.id.share_instagram:
                                shareWithApp(ImageShareActivity.this, "com.instagram.android");
                                break;
                            case R.id.share_facebook:
                                shareWithApp(ImageShareActivity.this, "com.facebook.katana");
                                break;
                        }
                        return true;
                    }
                };
                popupMenu.setOnMenuItemClickListener(menuListener);
                popupMenu.getMenuInflater().inflate(R.menu.main_share, popupMenu.getMenu());
                popupMenu.show();
                return;


            case R.id.wallpaper:
                File imgFile = new  File(imagePath);
                // Default options, so decodeFile loads the whole image rather than only its
                // dimensions.
                BitmapFactory.Options bounds = new BitmapFactory.Options();
                Bitmap  bitmapForWallpaper = BitmapFactory.decodeFile(imgFile.getAbsolutePath(), bounds);
                // setBitmap replaces the system wallpaper. On IOException the trace is printed and
                // the success toast is skipped, since the toast follows the call inside the try.
                WallpaperManager wallManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    wallManager.setBitmap(bitmapForWallpaper);
                    Toast.makeText(this, "Image set as wallaper", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {

                    e.printStackTrace();
                }
                return;
            default:
                return;
        }

        exception.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_share);
        adView = findViewById(R.id.adView);
        headerImage = findViewById(R.id.txt);

        c.d.b.a.a.f_2 adRequest = new c.d.b.a.a.f_2(new c.d.b.a.a.f_2.a_2());
        adView.a(adRequest);
        adView.setAdListener(new ImageShareAdListener(this));
        // getExtras() is used directly, so this screen expects to be launched with extras that
        // hold finalpath.
        imagePath = getIntent().getExtras().getString("finalpath");
        backButton = findViewById(R.id.imgBack);
        backButton.setOnClickListener(this);
        shareButton = findViewById(R.id.imgShare);
        // A background thread is started with this activity after imagePath has been set.
        new Thread(new PostImageRunnable(this)).start();
        imgHome = findViewById(R.id.imgHome);
        imgHome.setOnClickListener(this);
        imgShareMore = findViewById(R.id.imgShareMore);
        imgShareMore.setOnClickListener(this);
        more = findViewById(R.id.more);
        more.setOnClickListener(this);
        wallpaper = findViewById(R.id.wallpaper);
        wallpaper.setOnClickListener(this);

    }

    @Override
    public void onBackPressed() {
        ResultReceiver resultReceiver = getIntent().getParcelableExtra("Effectactivity");
        resultReceiver.send(1, new Bundle());
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
