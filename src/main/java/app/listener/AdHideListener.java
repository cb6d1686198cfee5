/*
 * Both overridden superclass callbacks do the same thing: they set the activity's text image to
 * GONE, so whichever runs first hides it and the other changes nothing.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.ExitOfAppActivity;

public class AdHideListener extends c.d.b.a.a.c_2 {
    public final ExitOfAppActivity activity;

    public AdHideListener(ExitOfAppActivity exitOfAppActivity) {
        this.activity = exitOfAppActivity;
    }

    @Override
    public void e() {
        this.activity.textImage.setVisibility(View.GONE);
    }

    @Override
    public void f() {
        this.activity.textImage.setVisibility(View.GONE);
    }
}
