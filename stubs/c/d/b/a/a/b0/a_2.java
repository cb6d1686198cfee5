// Stand-in for the ads SDK's interstitial ad: every load succeeds, and showing tells shown, then dismissed.
package c.d.b.a.a.b0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.d.b.a.a.f_2;
import c.d.b.a.a.k;

public class a_2 {
    public k callback;

    /** Loads an ad for unit; the loaded ad is handed to loadCallback.b on the main thread. */
    public static void b(Context context, String unit, f_2 request, final b_2 loadCallback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loadCallback.b(new a_2());
            }
        });
    }

    /** Keeps the full-screen callback. */
    public void c(k callback) {
        this.callback = callback;
    }

    /** Shows the ad: there is nothing to show, so it is shown and at once dismissed. */
    public void e(Activity activity) {
        callback.c();
        callback.a();
    }
}
