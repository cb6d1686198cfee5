package app;

import android.app.Activity;

/**
 * Keeps which activity an interstitial is shown over and how many have been shown.
 */
public class AdManager {
    public static AdManager instance;
    public Activity activity;
    public int shownCount = 0;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    /**
     * Called just before an interstitial is shown over activity.
     */
    public void onAdShowing(Activity activity) {
        this.activity = activity;
    }

    /**
     * Called once the interstitial has shown.
     */
    public void onAdShown() {
        shownCount++;
    }
}
