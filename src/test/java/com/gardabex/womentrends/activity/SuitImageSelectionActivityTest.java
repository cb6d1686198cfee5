/*
 * Tests the screen that lays a chosen suit image over the user's photo. It covers picking suits by
 * category, mirroring either layer, moving and pinch-zooming the photo, erasing parts of the photo
 * in another screen, and building the combined result. The photo is fed in through
 * SharedImageHolder's static bitmap. The suit preview, erase bitmap and result bitmap are static
 * fields read directly, so each test resets them and waits for the asynchronous loading before
 * checking.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static android.view.MotionEvent.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedImageHolder;
import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class SuitImageSelectionActivityTest {
    private SuitImageSelectionActivity suit;

    @Before
    public void setUp() {
        // A plain 200×150 green photo, so any photo pixel in a result reads as Color.GREEN.
        SharedImageHolder.sharedBitmap = Robo.bitmap(200, 150, Color.GREEN);
        // The static bitmaps outlive each activity, so they are cleared here to keep one test's
        // images out of the next.
        SuitImageSelectionActivity.suitPreviewBitmap = null;
        SuitImageSelectionActivity.resultBitmap = null;
        SuitImageSelectionActivity.eraseBitmap = null;
        EraseImageActivity.resultBitmap = null;
        suit = Robo.start(SuitImageSelectionActivity.class, new Intent(RuntimeEnvironment.getApplication(), SuitImageSelectionActivity.class));
        // The photo and default suit load asynchronously, and no test may start before both are
        // set.
        Robo.waitFor(() -> suit.galleryImageView.getDrawable() != null && SuitImageSelectionActivity.suitPreviewBitmap != null);
    }

    private Bitmap asset(String path) throws IOException {
        try (InputStream in = suit.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private void assertSuitShown(Bitmap expected) {
        // sameAs compares pixels and size. The second check requires that the view shows that very
        // bitmap object.
        assertTrue(expected.sameAs(SuitImageSelectionActivity.suitPreviewBitmap));
        assertSame(SuitImageSelectionActivity.suitPreviewBitmap, ((BitmapDrawable) suit.suitImageView.getDrawable()).getBitmap());
    }

    @Test
    public void defaultSuitShowsAtStart() throws IOException {
        assertSuitShown(asset("suits/s16.webp"));
    }

    @Test
    public void categoryItemPutsThatSuitOverPhoto() throws IOException {
        // The two arrays pair by index: each category opens a grid, and its second item (adapter
        // position 1) should yield the matching asset.
        int[] categories = {R.id.ly_formal, R.id.ly_suit, R.id.ly_blazer, R.id.ly_jacket};
        String[] seconds = {"formales/f2.webp", "suits/s17.webp", "blazeres/b2.webp", "jacketes/j2.webp"};
        for (int i = 0; i < categories.length; i++) {
            suit.suitsButton.performClick();
            Robo.idleFor(10);
            suit.suitsDialog.findViewById(categories[i]).performClick();
            Robo.idleFor(10);
            RecyclerView grid = suit.stickerDialog.findViewById(R.id.recFrame);
            grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.imgFramesList).performClick();
            Bitmap expected = asset(seconds[i]);
            // Decoding the picked suit is asynchronous, so the test polls until the preview
            // matches.
            Robo.waitFor(() -> expected.sameAs(SuitImageSelectionActivity.suitPreviewBitmap));
            assertSuitShown(expected);
            assertFalse(suit.stickerDialog.isShowing());
        }
    }

    @Test
    public void flipsMirrorSuitOrPhotoAndSecondTapRestores() {
        suit.suitFlipButton.performClick();
        // A rotation of -180° about Y is the mirrored state. Each button touches only its own
        // view.
        assertEquals(-180f, suit.suitImageView.getRotationY(), 0);
        assertEquals(0f, suit.galleryImageView.getRotationY(), 0);
        suit.faceFlipButton.performClick();
        assertEquals(-180f, suit.galleryImageView.getRotationY(), 0);
        suit.suitFlipButton.performClick();
        suit.faceFlipButton.performClick();
        assertEquals(0f, suit.suitImageView.getRotationY(), 0);
        assertEquals(0f, suit.galleryImageView.getRotationY(), 0);
    }

    @Test
    public void oneFingerMovesAndTwoFingersZoomPhoto() {
        View photo = suit.galleryImageView;
        photo.dispatchTouchEvent(Robo.fingers(ACTION_DOWN, 50, 50));
        photo.dispatchTouchEvent(Robo.fingers(ACTION_MOVE, 80, 90));
        photo.dispatchTouchEvent(Robo.fingers(ACTION_UP, 80, 90));
        // Dragging one finger from (50,50) to (80,90) shifts the photo by (30,40).
        assertEquals(30f, photo.getTranslationX(), 0);
        assertEquals(40f, photo.getTranslationY(), 0);
        photo.dispatchTouchEvent(Robo.fingers(ACTION_DOWN, 100, 100));
        // The second pointer goes down at index 1, encoded in the action's pointer-index bits.
        photo.dispatchTouchEvent(Robo.fingers(ACTION_POINTER_DOWN | (1 << ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        photo.dispatchTouchEvent(Robo.fingers(ACTION_MOVE, 100, 100, 300, 100));
        // The fingers start 100 px apart (x 100 and 200) and spread to 200 px (x 100 and 300), so
        // the scale is 200/100 = 2.
        assertEquals(2f, photo.getScaleX(), 0.001);
    }

    @Test
    public void editOpensEraseScreenOnPhotoAndOkShowsErasedPhoto() {
        suit.editButton.performClick();
        ShadowActivity.IntentForResult started = shadowOf(suit).getNextStartedActivityForResult();
        assertEquals(101, started.requestCode);
        assertEquals(EraseImageActivity.class.getName(), started.intent.getComponent().getClassName());
        // The bitmap handed to the erase screen carries the green photo at (160,179).
        assertEquals(Color.GREEN, SuitImageSelectionActivity.eraseBitmap.getPixel(160, 179));
        EraseImageActivity.resultBitmap = Robo.bitmap(200, 150, Color.BLUE);
        shadowOf(suit).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        // The photo view's capture turning blue at the same spot shows that the erase result
        // replaced the photo.
        Robo.waitFor(() -> Robo.capture(suit.galleryImageView).getPixel(160, 179) == Color.BLUE);
    }

    @Test
    public void doneOpensEditScreenWithSuitOverPhoto() throws IOException {
        suit.doneButton.performClick();
        Intent next = shadowOf(suit).getNextStartedActivity();
        assertEquals(EditImageActivity.class.getName(), next.getComponent().getClassName());
        Bitmap result = SuitImageSelectionActivity.resultBitmap;
        // In the combined result, the photo shows at (160,100) and s16's pixel (32,91) shows at
        // (160,340).
        assertEquals(Color.GREEN, result.getPixel(160, 100));
        assertEquals(asset("suits/s16.webp").getPixel(32, 91), result.getPixel(160, 340));
        ((ResultReceiver) next.getParcelableExtra("suitselectionactivity")).send(1, new Bundle());
        // Sending code 1 through the edit screen's ResultReceiver extra makes this screen finish.
        assertTrue(suit.isFinishing());
    }
}
