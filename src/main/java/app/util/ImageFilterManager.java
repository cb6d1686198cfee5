/*
 * Opens the preferences file named after the app's package and keeps one editor for it.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences and their editor.
 */
public class ImageFilterManager {
    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public ImageFilterManager(Context context) {
        // One file per package name in private mode, so every instance reads and writes the same
        // preferences.
        this.preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        // Changes made through this editor are stored only after commit or apply is called on it.
        this.editor = preferences.edit();
    }
}
