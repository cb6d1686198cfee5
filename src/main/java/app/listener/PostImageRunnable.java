/*
 * When run, it posts a second runnable to the share button's message queue, and that runnable has
 * Glide load the activity's imagePath into the button at a requested size of 412 by 616 pixels.
 * imagePath is read when the posted runnable runs, not when this one does.
 */
package app.listener;

import com.bumptech.glide.Glide;
import com.gardabex.womentrends.activity.ImageShareActivity;

public class PostImageRunnable implements Runnable {
    public final ImageShareActivity activity;

    public PostImageRunnable(ImageShareActivity imageShareActivity) {
        this.activity = imageShareActivity;
    }

    @Override
    public void run() {
        this.activity.shareButton.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(activity).load(activity.imagePath).override(412, 616).into(activity.shareButton);
            }
        });
    }
}
