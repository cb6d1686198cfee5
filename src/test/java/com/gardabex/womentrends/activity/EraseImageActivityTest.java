/*
 * Robolectric tests of the manual eraser, restore, auto-erase, move and zoom, undo and redo, and
 * Done on the erase screen. setUp builds a 90 px square photo of three 30 px red stripes and puts
 * it in the static SuitImageSelectionActivity.eraseBitmap. It then starts the screen and waits
 * until the erase view exists and is laid out. Drags are sent straight to a view with one move.
 * Results are read by capturing the erase view and comparing colours as hex strings, so a failure
 * lists every sampled pixel.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.gardabex.womentrends.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EraseImageActivityTest {
    // The 90 px photo fills the 320 px erase view: stripes A x<107, B x<214, C beyond.
    static final int A = 0xFFC80000, B = 0xFFAA0000, C = 0xFF8C0000;
    EraseImageActivity a;

    @Before
    public void setUp() {
        // Columns 0-29 are A, 30-59 are B and 60-89 are C; scaled to 320 px these become the view
        // ranges in the comment above.
        Bitmap photo = Robo.bitmap(90, 90, A);
        for (int x = 30; x < 90; x++)
            for (int y = 0; y < 90; y++)
                photo.setPixel(x, y, x < 60 ? B : C);
        SuitImageSelectionActivity.eraseBitmap = photo;
        // Set to a fully transparent bitmap.
        SuitImageSelectionActivity.suitPreviewBitmap = Robo.bitmap(32, 32, 0x00000000);
        EraseImageActivity.resultBitmap = null;
        a = Robo.start(EraseImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), EraseImageActivity.class));
        // The view is created and sized after start, and the drags below use view coordinates.
        Robo.waitFor(() -> a.eraseView != null && a.eraseView.getWidth() > 0);
    }

    @Test
    public void eraserClearsAlongTheDragAboveTheFingerAndRestorePaintsItBack() {
        click(a.eraserLayout);
        assertEquals(View.VISIBLE, a.widthContainer.getVisibility());
        a.sizeSeekBar.setProgress(10);
        // With size 10 and offset 350, the point erased lies above the finger: a drag at y 200
        // clears y 150 and 175, but leaves y 185 and 200 untouched.
        a.offsetSeekBar.setProgress(350);
        drag(a.eraseView, 20, 200, 300, 200);
        assertEquals(hex(0, 0, 0, 0, B, B), pixels(20, 150, 160, 150, 300, 150, 160, 175, 160, 185, 160, 200));
        click(a.restoreLayout);
        drag(a.eraseView, 20, 200, 160, 200);
        // Restoring from x 20 to 160 brings back A and B there; x 300 was not in the stroke and
        // stays clear.
        assertEquals(hex(A, B, 0), pixels(20, 150, 160, 150, 300, 150));
    }

    @Test
    public void autoClearsTheTouchedRegionWithinTheThreshold() {
        click(a.autoEraserLayout);
        assertEquals(View.VISIBLE, a.thresholdContainer.getVisibility());
        // At threshold 340, a touch in stripe A clears all of A (top and bottom) and stripe B, but
        // stripe C stays.
        a.thresholdSeekBar.setProgress(340);
        drag(a.eraseView, 50, 100, 50, 100);
        assertEquals(hex(0, 0, 0, C), pixels(50, 100, 50, 300, 160, 100, 270, 100));
    }

    @Test
    public void moveZoomMovesTheImageInsteadOfErasing() {
        click(a.eraserLayout);
        click(a.moveZoomLayout);
        // In move mode a drag of (40, 60) moves the whole layout and erases nothing.
        drag(a.mainLayout, 160, 200, 200, 260);
        assertEquals(40f, a.mainLayout.getTranslationX(), 0.01f);
        assertEquals(60f, a.mainLayout.getTranslationY(), 0.01f);
        assertEquals(hex(B, B), pixels(160, 100, 160, 200));
    }

    @Test
    public void undoAndRedoStepThroughTheStrokes() {
        // Both buttons start disabled at half alpha.
        assertEquals("false@0.5/false@0.5", buttons());
        click(a.eraserLayout);
        // Two vertical strokes: one in stripe A, then one in stripe C.
        drag(a.eraseView, 50, 120, 50, 300);
        drag(a.eraseView, 270, 120, 270, 300);
        assertEquals("true@1.0/false@0.5", buttons());
        step(a.undoLayout);
        // One undo brings back only the later stroke, in stripe C.
        assertEquals(hex(0, C), pixels(50, 100, 270, 100));
        assertEquals("true@1.0/true@1.0", buttons());
        step(a.undoLayout);
        assertEquals(hex(A, C), pixels(50, 100, 270, 100));
        assertEquals("false@0.5/true@1.0", buttons());
        step(a.redoLayout);
        assertEquals(hex(0, C), pixels(50, 100, 270, 100));
        assertEquals("true@1.0/true@1.0", buttons());
        step(a.redoLayout);
        assertEquals(hex(0, 0), pixels(50, 100, 270, 100));
        assertEquals("true@1.0/false@0.5", buttons());
    }

    @Test
    public void aNewStrokeAfterUndoDropsTheUndoneStrokes() {
        click(a.eraserLayout);
        drag(a.eraseView, 50, 120, 50, 300);
        drag(a.eraseView, 270, 120, 270, 300);
        step(a.undoLayout);
        // A new stroke after an undo drops the undone stroke: redo becomes disabled and restores
        // nothing.
        drag(a.eraseView, 160, 120, 160, 300);
        assertEquals("true@1.0/false@0.5", buttons());
        step(a.redoLayout);
        assertEquals(hex(0, 0, C), pixels(50, 100, 160, 100, 270, 100));
    }

    @Test
    public void doneReturnsTheErasedCapture() {
        click(a.eraserLayout);
        drag(a.eraseView, 50, 120, 50, 300);
        click(a.doneButton);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
        Bitmap result = EraseImageActivity.resultBitmap;
        // The result is read in erase-view coordinates: the stroke at x 50 is cleared and x 270
        // still shows C.
        assertEquals(0, result.getPixel(50, 100));
        assertEquals(C, result.getPixel(270, 100));
    }

    @Test
    public void backClosesAnOpenPanelBeforeLeaving() {
        // Back first closes whichever panel is open, the width one or the threshold one; only with
        // none open does it finish the screen.
        click(a.eraserLayout);
        click(a.backButton);
        assertEquals(View.GONE, a.widthContainer.getVisibility());
        click(a.autoEraserLayout);
        click(a.backButton);
        assertEquals(View.GONE, a.thresholdContainer.getVisibility());
        assertFalse(a.isFinishing());
        click(a.backButton);
        assertTrue(a.isFinishing());
    }

    private static void click(View view) {
        view.performClick();
        Robo.idleFor(10);
    }

    private void step(View button) {
        button.performClick();
        // Undo and redo may show a progress dialog, so this waits until it is null or hidden.
        Robo.waitFor(() -> a.progressDialog == null || !a.progressDialog.isShowing());
    }

    private static void drag(View view, float x1, float y1, float x2, float y2) {
        // Event times go 0, 50 and 100 ms after now, so the gesture has a real duration.
        long t = SystemClock.uptimeMillis();
        // Sent straight to the view, so the coordinates are in the view's own space, unlike
        // Robo.touch.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x2, y2, 0));
        Robo.idleFor(10);
    }

    /** The colours the erase view draws at those x, y pairs. */
    private String pixels(int... xy) {
        Bitmap shown = Robo.capture(a.eraseView);
        int[] colours = new int[xy.length / 2];
        for (int i = 0; i < colours.length; i++)
            colours[i] = shown.getPixel(xy[2 * i], xy[2 * i + 1]);
        return hex(colours);
    }

    private static String hex(int... colours) {
        StringBuilder s = new StringBuilder();
        for (int c : colours)
            s.append(Integer.toHexString(c)).append(' ');
        return s.toString();
    }

    private String buttons() {
        return a.undoLayout.isEnabled() + "@" + a.undoLayout.getAlpha() + "/" + a.redoLayout.isEnabled() + "@" + a.redoLayout.getAlpha();
    }
}
