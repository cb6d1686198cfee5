/*
 * Calls onLayoutReady on the host view once, on the next global layout pass, by unregistering
 * itself before making that call.
 */
package app.view;

import android.view.ViewTreeObserver;

public class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final LayoutHostView view;

    public LayoutListener(final LayoutHostView view) {
        this.view = view;
    }

    @Override
    public void onGlobalLayout() {
        view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        view.onLayoutReady();
    }
}
