/*
 * Shows an exit confirmation with an ad banner and rate and share options. Yes reports code 1 to a
 * ResultReceiver taken from the launching Intent and then closes. No only closes, and the back key
 * is ignored, so one of the two must be tapped. Rate opens the app's store page. Share sends
 * promotional text plus a banner image that is written to the media store once per activity
 * instance.
 */
package com.gardabex.womentrends.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.a.a.f_2;

import app.listener.AdHideListener;
import app.util.SharedImageHolder;

import com.google.android.gms.ads.AdView;
import com.gardabex.womentrends.R;

import java.util.ArrayList;

public class ExitOfAppActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView yesView, noView;
    public LinearLayout rateLayout, shareLayout;
    public AdView adView;
    public ImageView textImage;
    /**
     * Caches the media store URI of the banner so later share taps reuse it.
     */
    public Uri bannerUri;

    /**
     * Left empty so the back key does not dismiss this screen.
     */
    public void onBackPressed(){

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_exit);

        adView= findViewById(R.id.adView);
        textImage= findViewById(R.id.txt);
        // An f_2 is built from a fresh f_2.a_2 and passed to adView.a; AdHideListener receives
        // this activity.
        f_2.a_2 builder = new f_2.a_2();
        f_2 build = new f_2(builder);
        adView.a(build);
        adView.setAdListener(new AdHideListener(this));

        yesView= findViewById(R.id.txtYes);
        noView= findViewById(R.id.txtNo);
        rateLayout= findViewById(R.id.lyRate);
        shareLayout= findViewById(R.id.lyShare);

        noView.setOnClickListener(this);
        yesView.setOnClickListener(this);
        rateLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void onClick(View v){
        int id = v.getId();
        switch (id){
            // The launching Intent must carry a ResultReceiver under activityexit, or this line
            // throws. After sending, control falls through to the No case and finishes.
            case R.id.txtYes :
                ((ResultReceiver) getIntent().getParcelableExtra("activityexit"))
                        .send(1, new Bundle());
            case R.id.txtNo :
                finish();
                break;

            case R.id.lyRate :
                // Tries the store app's market scheme first; if no activity handles it, the catch
                // opens the same package's store web page instead.
                Uri uri = Uri.parse("market://details?id=" + getApplicationContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName())));
                }
                break;
            case R.id.lyShare :
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                ArrayList<String> itemList = SharedImageHolder.images;
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Women Traditional Collection" + "\n" + "Created By : " + getResources().getString(R.string.app_link));
                // The banner resource is written into the media store once, and the URI it returns
                // is shared along with the text; where the store takes none, the text goes alone.
                if (bannerUri == null) {
                    String banner = MediaStore.Images.Media.insertImage(getContentResolver(), BitmapFactory.decodeResource(getResources(), R.mipmap.banner), null, null);
                    bannerUri = banner == null ? null : Uri.parse(banner);
                }
                // If insertImage returned null, EXTRA_STREAM is null and bannerUri stays null, so
                // the next tap tries the insert again.
                sendIntent.putExtra(Intent.EXTRA_STREAM, bannerUri);
                Intent shareIntent = Intent.createChooser(sendIntent, "Share App using");
                startActivity(shareIntent);
                break;
        }
    }
}
