package app.util;

import android.app.Dialog;

/**
 * Holds the one progress dialog FilterClickListener shares between its filter tasks.
 */
public class ProgressDialogHolder {
    public static Dialog dialog;
}
