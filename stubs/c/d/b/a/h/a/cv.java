// Stand-in for the ads SDK's flag registry.
package c.d.b.a.h.a;

import android.content.Context;

public class cv {
    /** The flag for initialising on a background thread. */
    public static final Object p8 = new Object();

    /** Loads the flags; none are kept here. */
    public static void c(Context context) {
    }
}
