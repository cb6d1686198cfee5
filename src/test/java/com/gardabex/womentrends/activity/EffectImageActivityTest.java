/*
 * Robolectric tests of the filter screen. setUp clears the shared progress dialog, and seeds
 * EditImageActivity.bitmap with a 40x30 picture of one colour. It also points
 * SharedImageHolder.folderPath at a new folder under Pictures. The tap helper taps a filter
 * thumbnail, waits until the progress dialog is gone and the picture is shown again, and returns
 * the picture's centre colour. Tests then check that picture, the selection highlight, strip
 * scrolling, the ad counter in preferences, and saving.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import app.util.ProgressDialogHolder;
import app.util.SharedImageHolder;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class EffectImageActivityTest {
    /**
     * The picture's only colour, rgb(200, 120, 40), from which filtered colours are predicted.
     */
    static final int PHOTO = Color.rgb(200, 120, 40);
    File folder;
    /**
     * An array, so the anonymous receiver can store the code it gets.
     */
    int[] editResult = {0};
    EffectImageActivity screen;

    @Before
    public void setUp() {
        ProgressDialogHolder.dialog = null;
        EditImageActivity.bitmap = Robo.bitmap(40, 30, PHOTO);
        // A nanoTime name gives each test an empty folder, so counts of saved files start at zero.
        folder = new File(Robo.pictures(), "t" + System.nanoTime());
        SharedImageHolder.folderPath = folder.getPath();
        open();
    }

    private void open() {
        // With a null handler the result is delivered on the sending thread, so editResult is set
        // as soon as send returns.
        Intent intent = new Intent().putExtra("Editactivity", new ResultReceiver(null) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                editResult[0] = code;
            }
        });
        screen = Robo.start(EffectImageActivity.class, intent.setClass(RuntimeEnvironment.getApplication(), EffectImageActivity.class));
        Robo.waitFor(() -> screen.filterImage.getDrawable() != null);
    }

    private View item(int position) {
        // The item is scrolled into view first; a holder exists only for laid-out items.
        screen.filterList.scrollToPosition(position);
        Robo.idleFor(100);
        return screen.filterList.findViewHolderForAdapterPosition(position).itemView;
    }

    private int tap(int position) {
        Robo.tap(item(position).findViewById(R.id.recycleImage));
        // Both must hold: the dialog shown while filtering is cleared to null, and a picture is
        // set.
        Robo.waitFor(() -> ProgressDialogHolder.dialog == null && screen.filterImage.getDrawable() != null);
        Bitmap shown = ((BitmapDrawable) screen.filterImage.getDrawable()).getBitmap();
        return shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
    }

    @Test
    public void tappedFilterShowsPictureThroughItHighlighted() {
        int gray = tap(10);
        // Equal red, green and blue means the filter turned the picture grey.
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
        View tapped = item(10).findViewById(R.id.filter_rel);
        // Comparing constant states checks that the highlight is the round_drawable resource, not
        // merely some background.
        assertSame(screen.getResources().getDrawable(R.drawable.round_drawable).getConstantState(), tapped.getBackground().getConstantState());
        assertTrue(tapped.getPaddingLeft() > 0);
        assertEquals(0, item(0).findViewById(R.id.filter_rel).getPaddingLeft());
        // Each channel is 255 minus the photo's: 255-200=55, 255-120=135, 255-40=215.
        assertEquals(Color.rgb(55, 135, 215), tap(17));
        // Filter 0 shows the picture unchanged.
        assertEquals(PHOTO, tap(0));
    }

    @Test
    public void theScreenOpensAgainOnOriginal() {
        tap(10);
        open();
        // A reopened screen marks item 0 as selected again, not the filter used before.
        assertTrue(item(0).findViewById(R.id.filter_rel).getPaddingLeft() > 0);
        assertEquals(0, item(10).findViewById(R.id.filter_rel).getPaddingLeft());
        int gray = tap(10);
        assertTrue(Color.red(gray) == Color.green(gray) && Color.green(gray) == Color.blue(gray));
    }

    @Test
    public void tappingAFilterAtTheStripsEdgeScrollsItOneFurther() {
        // Tapping the last visible filter scrolls the strip one item further; tapping the first
        // visible one scrolls back one. The one-second idles let the smooth scroll finish.
        int last = screen.layoutManager.findLastVisibleItemPosition();
        tap(last);
        Robo.idleFor(1000);
        assertEquals(last + 1, screen.layoutManager.findLastVisibleItemPosition());
        int first = screen.layoutManager.findFirstVisibleItemPosition();
        tap(first);
        Robo.idleFor(1000);
        assertEquals(first - 1, screen.layoutManager.findFirstVisibleItemPosition());
    }

    @Test
    public void everyFilterRendersAndLookupKeepsThePicture() {
        for (int i = 1; i <= 18; i++) {
            // i % 18 runs 1..17 and then 0, so each tap changes the filter; starting at 0 would
            // re-tap the selected item, which does nothing.
            int shown = tap(i % 18);
            assertEquals(0xff, Color.alpha(shown));
            // Filter 15 is expected to leave colours close to the photo.
            if (i == 15) assertTrue(near(PHOTO, shown));
        }
    }

    private static boolean near(int expected, int colour) {
        // Close means the three channel differences add up to less than 15.
        return Math.abs(Color.red(colour) - Color.red(expected)) + Math.abs(Color.green(colour) - Color.green(expected))
                + Math.abs(Color.blue(colour) - Color.blue(expected)) < 15;
    }

    @Test
    public void adCounterCountsPerTapWrapsAfterNineAndReselectingDoesNothing() {
        SharedPreferences prefs = screen.filterManager.preferences;
        // Starting at 8: one tap gives 9, and the next wraps to 0.
        prefs.edit().putInt("adFilterCnt", 8).commit();
        tap(3);
        assertEquals(9, prefs.getInt("adFilterCnt", -1));
        tap(10);
        assertEquals(0, prefs.getInt("adFilterCnt", -1));
        Object shown = screen.filterImage.getDrawable();
        // Re-tapping the selected filter shows no dialog, keeps the same drawable and leaves the
        // counter alone.
        Robo.tap(item(10).findViewById(R.id.recycleImage));
        Robo.idleFor(500);
        assertNull(ProgressDialogHolder.dialog);
        assertSame(shown, screen.filterImage.getDrawable());
        assertEquals(0, prefs.getInt("adFilterCnt", -1));
    }

    @Test
    public void doneSavesJpegSaysSavedAndOpensShareScreen() {
        Robo.tap(screen.doneButton);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // Eight digits, an underscore, six digits, then .jpeg.
        assertTrue(saved[0].getName().matches("Img-\\d{8}_\\d{6}\\.jpeg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved[0].getPath());
        // The saved width is the container's, so what is saved is the view as shown, not the 40 px
        // source bitmap.
        assertEquals(screen.imageContainer.getWidth(), jpeg.getWidth());
        int centre = jpeg.getPixel(jpeg.getWidth() / 2, jpeg.getHeight() / 2);
        // JPEG is lossy, so only closeness to the photo colour is required.
        assertTrue(near(PHOTO, centre));
        assertEquals(screen.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ImageShareActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), next.getStringExtra("finalpath"));
        assertTrue(screen.isFinishing());
        ((ResultReceiver) next.getParcelableExtra("Effectactivity")).send(1, null);
        assertEquals(1, editResult[0]);

        // Where the folder can't be made, nothing is said saved and the screen stays.
        SharedImageHolder.folderPath = new File(saved[0], "MyCreation").getPath();
        open();
        Robo.tap(screen.doneButton);
        // The last toast differs from the saved message, and no share screen opens.
        assertNotEquals(screen.getString(R.string.save_msg), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void closeLeavesWithoutSaving() {
        Robo.tap(screen.closeButton);
        // Close finishes at once, and the folder is never created.
        assertTrue(screen.isFinishing());
        assertFalse(folder.exists());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
