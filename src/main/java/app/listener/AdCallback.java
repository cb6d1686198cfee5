/*
 * Callback object tied to the image-list activity through the AdLoadCallback passed in. Each of
 * its three overrides first clears the activity's interstitialAd field. a and b then call
 * loadInterstitialAd to request a replacement, while c calls AdManager's onAdShown instead and
 * does not reload.
 */
package app.listener;

import app.AdManager;
import com.gardabex.womentrends.activity.ListOfImageActivity;

public class AdCallback extends c.d.b.a.a.k {
    public final ListOfImageActivity.AdLoadCallback host;

    @Override
    public void a() {
        ListOfImageActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }


    @Override
    public void b(c.d.b.a.a.a_2 adError) {
        ListOfImageActivity activity = host.activity;
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void c() {
        ListOfImageActivity activity = host.activity;
        activity.interstitialAd = null;
        AdManager.getInstance().onAdShown();
    }


    public AdCallback(ListOfImageActivity.AdLoadCallback activity) {
        this.host = activity;
    }
}
