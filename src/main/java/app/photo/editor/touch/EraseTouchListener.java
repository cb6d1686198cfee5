/*
 * Moves and zooms the touched view through its translation and scale, using screen (raw)
 * coordinates for dragging because the view's own coordinates shift as it moves. State carries
 * across events: ACTION_DOWN records the start point, ACTION_POINTER_DOWN records the pinch
 * baseline, and each move updates lastX/lastY. A second finger or a drag past the touch slop
 * cancels the tap. Releasing a finger of a pinch makes the next single-finger move only re-anchor
 * the drag.
 */
package app.photo.editor.touch;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.gardabex.womentrends.activity.EditImageActivity;

/**
 * Moves the touched view with one finger and zooms it with two; a tap clicks its parent.
 */
public class EraseTouchListener implements View.OnTouchListener {
    public EditImageActivity.OnEditListener callback;
    public float lastX;
    public float lastY;
    public boolean dragging;
    /**
     * Finger distance in screen pixels when the second finger went down; 0 means no usable
     * baseline.
     */
    public float startDistance;
    public float startScale;
    public float downX;
    public float downY;
    /** Down with no drag past the touch slop and no second finger yet. */
    public boolean tap;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every action is handled by its masked value, so ACTION_POINTER_DOWN and
        // ACTION_POINTER_UP arrive here whichever finger they belong to.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                downX = lastX;
                downY = lastY;
                dragging = true;
                tap = true;
                break;
            case MotionEvent.ACTION_UP:
                // The click goes to the parent, so the parent's click listener handles the tap.
                if (tap)
                    ((View) view.getParent()).performClick();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                tap = false;
                // The distance on screen: local distance times the view's scale.
                startDistance = distance(event) * view.getScaleX();
                startScale = view.getScaleX();
                dragging = false;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The drag starts again from the finger left down at the next move.
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    if (startDistance > 0) {
                        // Both distances are in screen pixels, so their ratio is the pinch: with
                        // startScale 1 and 200 px at the start, fingers 300 px apart give scale
                        // 1.5. The guard above avoids dividing by zero when both fingers went down
                        // at the same point.
                        float scale = startScale * distance(event) * view.getScaleX() / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    // The slop is measured from the down point, not the last move, so small
                    // jitters never add up to cancel a tap.
                    if (Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > ViewConfiguration.get(view.getContext()).getScaledTouchSlop())
                        tap = false;
                    // After a pinch, dragging is false, so this move only records the finger's
                    // position and the view does not jump.
                    if (dragging) {
                        view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                        view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    }
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    dragging = true;
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    /**
     * Uses pointers 0 and 1 in the view's local coordinates, which are scaled with the view;
     * callers multiply by getScaleX to get screen pixels.
     */
    public static float distance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }
}
