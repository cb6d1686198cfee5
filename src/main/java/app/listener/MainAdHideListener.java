/*
 * Hides the main activity's header image when either superclass callback e or f fires; GONE also
 * frees the image's layout space.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.MainOfAppActivity;

public class MainAdHideListener extends c.d.b.a.a.c_2 {
    public final MainOfAppActivity activity;

    public MainAdHideListener(MainOfAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void e() {
        activity.headerImage.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        activity.headerImage.setVisibility(View.GONE);
    }
}
