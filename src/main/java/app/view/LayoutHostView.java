package app.view;

import android.view.ViewTreeObserver;

/**
 * A view that LayoutListener tells once it has been laid out.
 */
public interface LayoutHostView {
    ViewTreeObserver getViewTreeObserver();

    void onLayoutReady();
}
