/*
 * Reacts to three overridden superclass callbacks by clearing the crop activity's interstitialAd.
 * a() and b() then call loadInterstitialAd again, and b ignores its error argument. c() instead
 * reports to the shared AdManager through onAdShown.
 */
package app.listener;

import com.gardabex.womentrends.activity.FreeCropImageActivity;

import app.AdManager;

public class FreeCropAdCallback extends c.d.b.a.a.k {
    public final FreeCropImageActivity.AdLoadCallback owner;

    @Override
    public void a() {
        this.owner.activity.interstitialAd = null;
        this.owner.activity.loadInterstitialAd();
    }

    @Override
    public void b(c.d.b.a.a.a_2 error) {
        this.owner.activity.interstitialAd = null;
        this.owner.activity.loadInterstitialAd();
    }

    @Override
    public void c() {
        this.owner.activity.interstitialAd = null;
        AdManager.getInstance().onAdShown();
    }

    public FreeCropAdCallback(FreeCropImageActivity.AdLoadCallback adLoadCallback) {
        this.owner = adLoadCallback;
    }
}
