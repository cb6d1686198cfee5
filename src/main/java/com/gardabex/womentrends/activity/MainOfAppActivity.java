/*
 * Routes the home screen's four buttons through one onClick: camera, gallery, the saved-image
 * list, and a policy page that opens only when a network is active. The camera path stores its
 * target file in imagePath, which survives recreation through onSaveInstanceState.
 * onActivityResult then reads the image back by request code and opens the crop screen. Opening
 * the list or the crop screen is followed by showInterstitialAd, which does nothing unless
 * loadInterstitialAd has stored an ad. Back does not finish directly: it opens ExitOfAppActivity
 * with a ResultReceiver that finishes this screen when called.
 */
package com.gardabex.womentrends.activity;

import android.content.ClipData;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import androidx.appcompat.app.AppCompatActivity;

import app.AdManager;
import app.listener.MainAdCallback;
import app.listener.MainAdHideListener;
import app.util.SharedImageHolder;
import c.d.b.a.a.f_2;
import c.d.b.a.a.l;

import com.google.android.gms.ads.AdView;
import com.gardabex.womentrends.R;

import java.io.File;

/**
 * Home screen. It takes an image from the gallery (request 1) or the camera (request 2), passes
 * the decoded bitmap to FreeCropImageActivity through SharedImageHolder.sharedBitmap, and shows an
 * interstitial when one is loaded.
 */
public class MainOfAppActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView headerImage;
    public LinearLayout galleryButton, cameraButton,  myCreationButton;
    public TextView privacyButton;
    /**
     * Absolute path of the camera's output file, set by openCamera and read when result code 2
     * arrives.
     */
    public String imagePath;
    public c.d.b.a.a.b0.a_2 interstitialAd;
    public AdView adView;

    /**
     * Load callback that holds this activity.
     */
    public abstract class InterstitialCallback extends c.d.b.a.a.b0.b_2 {
        /**
         * Gives code that holds only the callback a reference to this screen; the loaded branch
         * passes the callback to MainAdCallback.
         */
        public final MainOfAppActivity outer = MainOfAppActivity.this;
    }

    /**
     * No new load starts while an ad is held, and a failed load resets the field so the next call
     * retries; onCreate calls this once.
     */
    public void loadInterstitialAd() {

        if (interstitialAd != null) {
            return;
        }

        f_2 adRequest = new f_2(new f_2.a_2());

        c.d.b.a.a.b0.a_2.b(this, getResources().getString(R.string.admob_int), adRequest, new InterstitialCallback() {
            // load failed
            @Override
            public void a(l loadAdError) {
                interstitialAd = null;
            }

            // ad loaded
            @Override
            public void b(Object loadedAd) {
                c.d.b.a.a.b0.a_2 ad = (c.d.b.a.a.b0.a_2) loadedAd;
               MainOfAppActivity.this.interstitialAd = ad;
                ad.c(new MainAdCallback(this));
            }

        });
    }

    /**
     * Runs only when some activity can handle the capture intent, and otherwise returns without
     * any message. The output file is always temp.jpg in the public Pictures directory, so each
     * capture overwrites the last one.
     */
    public void openCamera() {
        Intent openCameraAction = new Intent("android.media.action.IMAGE_CAPTURE");
        if (openCameraAction.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                File fileFile = new File(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString()), "temp.jpg");

                imagePath = fileFile.getAbsolutePath();
                photoFile = fileFile;
            } catch (Exception e) {
                Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();
            }
            // photoFile stays null only when building the path threw.
            if (photoFile != null && imagePath != null) {
                Uri imageUri = FileProvider.getUriForFile(this, "com.gardabex.womentrends.provider", photoFile);
                // The camera writes the full image to this URI.
                openCameraAction.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                // Through API 33, the URI is also placed in the intent's ClipData so that the read
                // and write grant flags apply to it and the camera app can write into the
                // provider's file.
                if (Build.VERSION.SDK_INT <= 33) {
                    ClipData clip = ClipData.newRawUri("", imageUri);
                    openCameraAction.setClipData(clip);
                    openCameraAction.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                }
                // Request code 2 is the one onActivityResult matches to the camera branch.
                startActivityForResult(openCameraAction, 2);
                return;
            }
            Toast.makeText(this, "Error occurred while creating the File", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view) {
        // Filled only by the camera and gallery cases when their call throws; those cases break to
        // the printStackTrace after the switch, while the others return.
        Exception exception;
        switch (view.getId()) {
            case R.id.lyCamera:
                try {
                    openCamera();
                    return;
                } catch (Exception e) {
                    exception = e;
                    break;
                }
            case R.id.lyGallery:
                try {
                    startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 1);
                    return;
                } catch (Exception e2) {
                    exception = e2;
                    break;
                }
            case R.id.lyMyCreation:
                startActivity(new Intent(this, ListOfImageActivity.class));
                // The list screen is started before the interstitial call.
                showInterstitialAd();

                return;
            case R.id.txtPrivacy:
                // isConnectedOrConnecting also counts a connection still being set up, so the
                // policy screen can open before the network is usable.
                NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
                boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
                if (isConnected) {
                    startActivity(new Intent(getApplicationContext(), PolicyOfAppActivity.class));
                    return;
                }
                Toast.makeText(this, "No Internet Connection..", Toast.LENGTH_SHORT).show();
                return;
            default:
                return;
        }

        exception.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_main);
        // A camera result can reach the screen made again after it was destroyed.
        if (savedInstanceState != null) {
            imagePath = savedInstanceState.getString("imagePath");
        }

        galleryButton = findViewById(R.id.lyGallery);
        cameraButton = findViewById(R.id.lyCamera);
        myCreationButton = findViewById(R.id.lyMyCreation);
        privacyButton = findViewById(R.id.txtPrivacy);
        headerImage=findViewById(R.id.txt);
        galleryButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        myCreationButton.setOnClickListener(this);
        privacyButton.setOnClickListener(this);
        loadInterstitialAd();
        adView = findViewById(R.id.adView);

        f_2 adRequest = new f_2(new f_2.a_2());
        adView.a(adRequest);
        adView.setAdListener(new MainAdHideListener(this));

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stored under the same imagePath key that onCreate reads back.
        outState.putString("imagePath", imagePath);
    }

    public void showInterstitialAd() {
        if (interstitialAd != null) {
            // AdManager is told, with this activity, before the ad call.
            AdManager.getInstance().onAdShowing(MainOfAppActivity.this);
            // show the loaded interstitial
            interstitialAd.e(this);

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick or capture is ignored.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Only codes 1 and 2 are handled; any other code passes both branches without action.
        if (requestCode == 1) {
            if (intent != null) {
                try {

                    // When the file-path column comes back null or is missing, or no row comes
                    // back, the no_image toast is shown.
                    String[] filePathColumn = {MediaStore.MediaColumns.DATA};
                    // The gallery URI is queried for the DATA column only, to get a file path that
                    // BitmapFactory can open.
                    Cursor cursor = getContentResolver().query(intent.getData(), filePathColumn, null, null, null);
                    if (cursor != null) {
                        int column = cursor.getColumnIndex(filePathColumn[0]);
                        // A false moveToFirst (no rows) or a column index of -1 (no such column)
                        // both give null, which leads to the toast below.
                        String picturePath = cursor.moveToFirst() && column >= 0 ? cursor.getString(column) : null;
                        cursor.close();
                        if (picturePath == null) {
                            Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Intent i = new Intent(getApplicationContext(), FreeCropImageActivity.class);
                        // The bitmap travels through the static holder rather than the intent and
                        // is set before startActivity runs.
                        SharedImageHolder.sharedBitmap = BitmapFactory.decodeFile(picturePath);
                        startActivity(i);
                        showInterstitialAd();
                        return;
                    }
                    Toast.makeText(this, getString(R.string.no_image), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any failure in the query or decode ends here and nothing is opened.
                    e.printStackTrace();
                }
            }
        } else if (requestCode != 2) {
        } else {
            // The photo is in the file at imagePath set by openCamera.
            if (resultCode == RESULT_OK) {
                Intent i1 = new Intent(getApplicationContext(), FreeCropImageActivity.class);
                i1.putExtra("picture", imagePath);
                // The path goes both into the picture extra and, decoded, into the holder.
                SharedImageHolder.sharedBitmap = BitmapFactory.decodeFile(imagePath);
                startActivity(i1);
                showInterstitialAd();
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, ExitOfAppActivity.class);
        // With a null Handler, onReceiveResult runs on whichever thread calls send, and this
        // screen is then finished.
        intent.putExtra("activityexit", new ResultReceiver(null) {
            @Override
            public void onReceiveResult(int resultCode, Bundle resultData) {
                MainOfAppActivity.this.finish();
            }
        });
        startActivity(intent);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request 1001 is handled, and the first grant result must equal 0
        // (PackageManager.PERMISSION_GRANTED) for the camera to open. An empty result array, as on
        // a cancelled request, counts as denied.
        if (requestCode != 1001) {
            return;
        }
        if (grantResults.length <= 0 || grantResults[0] != 0) {
            Toast.makeText(this, "permissions required must..", Toast.LENGTH_LONG).show();
        } else {
            try {
                openCamera();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
