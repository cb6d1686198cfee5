/*
 * Shows a swipeable, full-screen pager of images above a banner ad view. The adapter reads the
 * static SharedImageHolder.images list on every count and page request, so the list has to be
 * filled before this screen opens. Each page is a new ImageView that Glide fills from the list
 * entry. The view is removed again when the pager drops that page.
 */
package com.gardabex.womentrends.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.listener.ViewPagerAdCallback;
import app.util.SharedImageHolder;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.R;
import com.google.android.gms.ads.AdView;

/**
 * Pages through the saved images, opened on the one at the intent's "position", above a banner.
 */
public class ViewPagerActivity extends AppCompatActivity {
    public ViewPager viewPager;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        adView = findViewById(R.id.adView);
        adView.a(new c.d.b.a.a.f_2(new c.d.b.a.a.f_2.a_2()));
        // The listener is handed this activity, so it can act on the screen when ad events arrive.
        adView.setAdListener(new ViewPagerAdCallback(this));

        viewPager = findViewById(R.id.viewPager);
        // Pages are built only when the pager asks for them, so only the current page and its
        // neighbours exist at any moment.
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return SharedImageHolder.images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough to match a view to its page.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(ViewPagerActivity.this);
                // Glide loads the image off the main thread and binds the request to this
                // activity's lifecycle, so the page can appear blank for a moment.
                Glide.with(ViewPagerActivity.this).load(SharedImageHolder.images.get(position)).into(imageView);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The key is the ImageView added in instantiateItem, so removing it undoes exactly
                // that add.
                container.removeView((View) object);
            }
        });
        // With no "position" extra the pager opens on the first image; ViewPager clamps a value
        // outside 0..count-1 to the nearest page.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
