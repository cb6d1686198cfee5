/*
 * Both overridden superclass callbacks do the same thing: they set the share activity's header
 * image to GONE, so whichever runs first hides it and the other changes nothing.
 */
package app.listener;

import android.view.View;

import com.gardabex.womentrends.activity.ImageShareActivity;

public class ImageShareAdListener extends c.d.b.a.a.c_2 {
   public final ImageShareActivity activity;

   public ImageShareAdListener(ImageShareActivity imageShareActivity) {
      this.activity = imageShareActivity;
   }

   @Override
   public void e() {
      this.activity.headerImage.setVisibility(View.GONE);
   }

   @Override
   public void f() {
      this.activity.headerImage.setVisibility(View.GONE);
   }
}
