// Stand-in for the ads SDK's logger.
package c.d.b.a.h.a;

import android.util.Log;

public class fg0 {
    public static void b(String message) {
        Log.i("Ads", message);
    }

    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
