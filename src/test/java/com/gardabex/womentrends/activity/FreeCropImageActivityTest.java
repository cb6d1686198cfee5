/*
 * Robolectric tests of the free-crop screen, which takes its photo from the static
 * SharedImageHolder.sharedBitmap and shows it in cropLayout. Touch paths traced on cropLayout
 * build an outline in CropView.points; done turns the photo into a masked result stored back in
 * SharedImageHolder.sharedBitmap and starts the suit screen, while rotate and reset redraw the
 * shown photo. Because the holder and the points list are static, every test sets the holder
 * before starting a new screen and reads its results from those statics.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import app.photo.editor.crop.CropView;
import app.util.SharedImageHolder;
import com.gardabex.womentrends.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FreeCropImageActivityTest {
    /**
     * 300x200, red left half, blue right half: shown unscaled on the 320x470 screen. Immutable, as
     * a decoded photo is, so the screen keeps the very bitmap it is handed.
     */
    private static FreeCropImageActivity start() {
        // Blue fill first, then a red 150x200 block drawn over its left half.
        Bitmap photo = Robo.bitmap(300, 200, Color.BLUE);
        new Canvas(photo).drawBitmap(Robo.bitmap(150, 200, Color.RED), 0, 0, null);
        return start(photo.copy(Bitmap.Config.ARGB_8888, false));
    }

    private static FreeCropImageActivity start(Bitmap photo) {
        // The screen reads its photo from this static, so it must be set before the activity
        // starts.
        SharedImageHolder.sharedBitmap = photo;
        return Robo.start(FreeCropImageActivity.class, new Intent(RuntimeEnvironment.getApplication(), FreeCropImageActivity.class));
    }

    /**
     * Sends one touch per x,y pair, all with event time 0: the first pair is DOWN, the last UP and
     * any between MOVE, so (160,2) (298,2) (298,198) (160,198) gives DOWN, MOVE, MOVE, UP. A
     * single pair sends only DOWN, and values must come in pairs or xy[i + 1] runs off the end.
     */
    private static void trace(View view, int... xy) {
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? ACTION_DOWN : i == xy.length - 2 ? ACTION_UP : ACTION_MOVE;
            view.dispatchTouchEvent(obtain(0, 0, action, xy[i], xy[i + 1], 0));
        }
    }

    @Test
    public void tracedOutlineAndDoneOpenSuitScreenWithMaskedPhoto() {
        FreeCropImageActivity crop = start();
        // The outline encloses part of the blue right half: x from 160 to 298, y from 2 to 198.
        trace(crop.cropLayout, 160, 2, 298, 2, 298, 198, 160, 198);
        crop.doneButton.performClick();
        Robo.idleFor(100);
        Robo.capture(crop.cropLayout); // the screen draws once more before it goes
        assertEquals(SuitImageSelectionActivity.class.getName(), shadowOf(crop).getNextStartedActivity().getComponent().getClassName());
        assertTrue(crop.isFinishing());
        Bitmap result = SharedImageHolder.sharedBitmap;
        // (230,100) lies inside the outline and keeps its blue; (80,50) is in the red half outside
        // it and comes out fully transparent.
        assertEquals(Color.BLUE, result.getPixel(230, 100));
        assertEquals(0, Color.alpha(result.getPixel(80, 50)));
    }

    @Test
    public void doneWithoutOutlineSaysCropFirst() {
        FreeCropImageActivity crop = start();
        crop.doneButton.performClick();
        Robo.idleFor(100);
        assertEquals("Please Crop First", ShadowToast.getTextOfLatestToast());
        // With no outline only the toast appears; no screen is started.
        assertNull(shadowOf(crop).getNextStartedActivity());
    }

    @Test
    public void rotateTurnsPhotoAQuarter() {
        FreeCropImageActivity crop = start();
        crop.rotateButton.performClick();
        Robo.idleFor(100);
        Bitmap shown = Robo.capture(crop.cropLayout);
        assertEquals(1, crop.cropLayout.getChildCount());
        // A quarter turn makes the 300x200 photo 200x300, and the red that was the left half now
        // lies on top (y 50) with the blue below (y 250).
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertEquals(Color.RED, shown.getPixel(100, 50));
        assertEquals(Color.BLUE, shown.getPixel(100, 250));
    }

    @Test
    public void resetClearsOutline() {
        FreeCropImageActivity crop = start();
        trace(crop.cropLayout, 10, 10, 150, 10, 150, 190);
        Robo.tap(crop.resetButton);
        // The trace filled this static list; reset must leave it empty while the photo stays shown
        // as the single child.
        assertTrue(CropView.points.isEmpty());
        assertEquals(1, crop.cropLayout.getChildCount());
        assertEquals(Color.RED, Robo.capture(crop.cropLayout).getPixel(80, 10));
    }

    /** Room on the 320x470 screen: 319x410; growth stops once the width reaches 299. */
    @Test
    public void photoIsScaledToScreenIn10PercentSteps() {
        FreeCropImageActivity small = start(Robo.bitmap(100, 50, Color.RED));
        // Both scaled sizes fit inside the 319x410 room; the large photo keeps close to its
        // 1000:800 shape (312:248).
        assertEquals(309, small.cropLayout.getWidth());
        assertEquals(149, small.cropLayout.getHeight());
        FreeCropImageActivity big = start(Robo.bitmap(1000, 800, Color.RED));
        assertEquals(312, big.cropLayout.getWidth());
        assertEquals(248, big.cropLayout.getHeight());
    }
}
