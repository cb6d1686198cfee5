/*
 * Inflates a layout using the context of the given parent view, and wraps a string in a new
 * StringBuilder.
 */
package app.support;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Small helpers the adapters and screens share.
 */
public class StringUtil {
    /**
     * Adapters pass parent as root with attach false, so the view gets the parent's layout params
     * while RecyclerView attaches it itself.
     */
    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attach) {
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attach);
    }

    public static StringBuilder startBuilder(String s) {
        return new StringBuilder(s);
    }
}
