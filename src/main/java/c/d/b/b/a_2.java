package c.d.b.b;

import android.app.Dialog;

/**
 * Holds the one progress dialog FilterClickListener shares between its filter tasks.
 */
public class a_2 {
    public static Dialog a;
}
