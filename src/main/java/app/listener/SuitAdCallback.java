/*
 * Handles three superclass callbacks for SuitImageSelectionActivity: a and b clear the activity's
 * interstitialAd and call loadInterstitialAd so that another one is requested, while c clears it
 * and calls AdManager.getInstance().onAdShown().
 */
package app.listener;

import com.gardabex.womentrends.activity.SuitImageSelectionActivity;

import app.AdManager;

public class SuitAdCallback extends c.d.b.a.a.k {
    public final SuitImageSelectionActivity.InterstitialCallback parent;

    public SuitAdCallback(SuitImageSelectionActivity.InterstitialCallback parent) {
        this.parent = parent;
    }

    @Override
    public void a() {
        parent.outer.interstitialAd = null;
        parent.outer.loadInterstitialAd();
    }

    @Override
    public void b(c.d.b.a.a.a_2 adError) {
        parent.outer.interstitialAd = null;
        parent.outer.loadInterstitialAd();
    }

    @Override
    public void c() {
        parent.outer.interstitialAd = null;
        AdManager.getInstance().onAdShown();
    }
}
