/*
 * Robolectric tests of the sticker and background editor. setUp puts a 60x80 green bitmap in the
 * static SuitImageSelectionActivity.resultBitmap, clears EditImageActivity.bitmap, and starts the
 * screen with a result receiver. It then waits until the picture is drawn. Tests drive the screen
 * through helpers that click views, tap dialog grid items by position or label, and send touch
 * events through Robo, idling the main looper after each so that posted work runs. Statics shared
 * with other screens are reset in every setUp, because they outlive a single test.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.widget.StickerEditorView;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;
import com.skydoves.colorpickerview.ColorPickerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EditImageActivityTest {
    private EditImageActivity edit;
    private int suitResult;

    @Before
    public void setUp() {
        // The editor opens on this picture; its green shows again later at the top centre of the
        // picture handed on by Done.
        SuitImageSelectionActivity.resultBitmap = Robo.bitmap(60, 80, Color.GREEN);
        // Cleared so that a bitmap left by an earlier test cannot satisfy this test's checks.
        EditImageActivity.bitmap = null;
        suitResult = 0;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("suitselectionactivity", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        suitResult = code;
                    }
                });
        edit = Robo.start(EditImageActivity.class, intent);
        // The picture is loaded asynchronously, so tests may start only after a drawable is set.
        Robo.waitFor(() -> edit.editImageView.getDrawable() != null);
    }

    @Test
    public void colourPickerOkTintsTheBackgroundAndCancelLeavesIt() throws Exception {
        click(R.id.ly_background);
        int blue = pick(Color.BLUE).getColor();
        // The picker is given pure blue but may not return it exactly, so only a strongly blue
        // colour is required.
        assertTrue(Color.blue(blue) > 200 && Color.red(blue) < 50 && Color.green(blue) < 50);
        click(edit.colorPickerDialog, R.id.txtCreate);
        assertEquals(blue, centre(edit.backgroundIcon));
        assertFalse(edit.colorPickerDialog.isShowing());
        // Red must really differ from blue, or the Cancel check below would pass even if Cancel
        // applied the colour.
        assertNotEquals(blue, pick(Color.RED).getColor());
        click(edit.colorPickerDialog, R.id.txtCancel);
        assertEquals(blue, centre(edit.backgroundIcon));
        assertFalse(edit.colorPickerDialog.isShowing());
    }

    @Test
    public void imagesReplaceTheBackgroundWithTheAssetUntinted() throws Exception {
        // A tint is set first, so the check below shows that choosing an image drops it: the
        // expected pixel comes from the untinted asset.
        edit.backgroundIcon.setColorFilter(Color.BLACK);
        click(R.id.ly_images);
        // Grid item 1 is expected to be backgroundBG/bg2.png.
        tap(edit.imagesDialog, R.id.recFrame, 1, R.id.imgFramesList);
        int expected = asset("backgroundBG/bg2.png").getPixel(32, 48);
        // The chosen image loads asynchronously, so this waits instead of asserting at once.
        Robo.waitFor(() -> centre(edit.backgroundIcon) == expected);
        assertFalse(edit.imagesDialog.isShowing());
    }

    @Test
    public void eachStickerCategoryAndHairStyleAddsItsSticker() throws Exception {
        // Each row holds the category label, the hair style label (or null for no style step), and
        // the asset folder whose 1.png the first sticker item shows.
        String[][] routes = {{"Tie", null, "symbol/TieBow"}, {"Beard", null, "symbol/Beard"},
                {"Mustache", null, "symbol/Mustaches"}, {"Goggles", null, "symbol/GogglesSunglass"},
                {"Hat", null, "symbol/Hat"}, {"Hair", "Coiffure", "hairstyles/Coiffure"},
                {"Hair", "Long hair", "hairstyles/Spiky"}, {"Hair", "Crew cut", "hairstyles/Crewcut"},
                {"Hair", "Colored", "hairstyles/Colored"}, {"Hair", "lp2", "hairstyles/Rings"}};
        for (int i = 0; i < routes.length; i++) {
            StickerEditorView sticker = addSticker(routes[i][0], routes[i][1]);
            // The frame holds two children before any sticker, and each sticker is appended on
            // top, e.g. the first sticker makes 3 children and sits at index 2.
            assertEquals(3 + i, edit.frameLayout.getChildCount());
            assertSame(sticker, edit.frameLayout.getChildAt(2 + i));
            Bitmap shown = ((BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap();
            assertTrue(routes[i][2], shown.sameAs(asset(routes[i][2] + "/1.png")));
            // hairDialog is null-guarded because it may not exist yet when no hair style has been
            // chosen.
            assertFalse(edit.stickerDetailDialog.isShowing() || edit.stickerTypeDialog.isShowing()
                    || (edit.hairDialog != null && edit.hairDialog.isShowing()));
        }
    }

    @Test
    public void stickerToolsTintFlipAndFadeTheStickerOrAskForOne() throws Exception {
        click(R.id.ly_color1);
        click(R.id.ly_flipHorizontal);
        click(R.id.ly_stickOpacity);
        // Each of the three tools, tapped with no sticker, shows the same toast and opens no
        // panel.
        assertEquals(3, ShadowToast.shownToastCount());
        assertEquals("Please, Add Sticker", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, edit.recyclerViewLayout.getVisibility());
        assertEquals(View.GONE, edit.opacitySeekbarLayout.getVisibility());

        StickerEditorView sticker = addSticker("Tie", null);
        // The source bitmap's red at (32,32) is kept, to show below that tinting changes only the
        // displayed drawable.
        int red = Color.red(sticker.stickerBitmap.getPixel(32, 32));
        click(R.id.ly_color1);
        assertEquals(View.VISIBLE, edit.recyclerViewLayout.getVisibility());
        tap(edit.colorRecyclerView, 3, R.id.color_tv); // #00EEEE: no red left
        Bitmap tinted = ((BitmapDrawable) sticker.stickerImage.getDrawable()).getBitmap();
        assertEquals(0, Color.red(tinted.getPixel(32, 32)));
        assertEquals(red, Color.red(sticker.stickerBitmap.getPixel(32, 32)));
        click(R.id.ly_flipHorizontal);
        // A horizontal flip is a mirror through scaleX -1, not a new bitmap.
        assertEquals(-1f, sticker.stickerImage.getScaleX(), 0f);
        click(R.id.ly_stickOpacity);
        assertEquals(View.VISIBLE, edit.opacitySeekbarLayout.getVisibility());
        SeekBar bar = edit.opacitySeekBar;
        // The bar starts fully opaque at 255; 51 / 255 gives the 0.2 alpha checked next.
        assertEquals(255, bar.getProgress());
        bar.setProgress(51);
        assertEquals(0.2f, sticker.stickerImage.getAlpha(), 0.001f);
        // Still three toasts: once a sticker exists, the tools warn no more.
        assertEquals(3, ShadowToast.shownToastCount());
    }

    @Test
    public void everyStickerAndThePictureTakeTheirTouchesAndTapsHideHandlesBackClosesPanelFirst() {
        // Both stickers start at the same spot, which is why newer's position is also measured
        // from older's x.
        StickerEditorView older = addSticker("Hat", null), newer = addSticker("Tie", null);
        float x = older.stickerFrame.getX(), y = older.stickerFrame.getY(), middle = older.stickerFrame.getHeight() / 2f;
        // A drag from x 40 to 100 moves the top sticker by 60.
        drag(newer.stickerFrame, 40, middle, 100, middle);
        assertEquals(x + 60, newer.stickerFrame.getX(), 0.01f);
        // The older sticker moves by -30, +20 on its own drag; the next check shows the newer one
        // stays where it was.
        drag(older.stickerFrame, 40, middle, 10, middle + 20);
        assertEquals(x - 30, older.stickerFrame.getX(), 0.01f);
        assertEquals(y + 20, older.stickerFrame.getY(), 0.01f);
        assertEquals(x + 60, newer.stickerFrame.getX(), 0.01f);

        // With the background panel open, tapping a sticker selects it while the panel stays; a
        // tap on the picture then hides both the panel and every sticker's handles.
        Robo.tap(edit.findViewById(R.id.ly_background));
        assertEquals(View.VISIBLE, edit.backgroundOptionLayout.getVisibility());
        for (StickerEditorView sticker : new StickerEditorView[]{older, newer}) {
            Robo.touch(sticker.stickerFrame, MotionEvent.ACTION_DOWN, 40, middle);
            Robo.touch(sticker.stickerFrame, MotionEvent.ACTION_UP, 40, middle);
            assertEquals(View.VISIBLE, sticker.border.getVisibility());
        }
        Robo.touch(edit.editImageView, MotionEvent.ACTION_DOWN, 10, 10);
        Robo.touch(edit.editImageView, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(View.GONE, edit.backgroundOptionLayout.getVisibility());
        for (StickerEditorView sticker : new StickerEditorView[]{older, newer}) {
            assertEquals(View.INVISIBLE, sticker.border.getVisibility());
            assertEquals(View.INVISIBLE, sticker.deleteHandle.getVisibility());
            assertEquals(View.INVISIBLE, sticker.scaleHandle.getVisibility());
        }

        Robo.tap(edit.findViewById(R.id.ly_background));
        // Dragging the picture by (20, 10) moves it by that much and keeps the panel open.
        drag(edit.editImageView, 10, 10, 30, 20);
        assertEquals(20f, edit.editImageView.getTranslationX(), 0);
        assertEquals(10f, edit.editImageView.getTranslationY(), 0);
        assertEquals(View.VISIBLE, edit.backgroundOptionLayout.getVisibility());
        Robo.touch(edit.editImageView, MotionEvent.ACTION_DOWN, 10, 10);
        // A second finger at pointer index 1 lands 50 px from the first; moving it to 100 px apart
        // doubles the spread, so the scale checked below is 100 / 50 = 2.
        Robo.touch(edit.editImageView, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 60, 10);
        Robo.touch(edit.editImageView, MotionEvent.ACTION_MOVE, 10, 10, 110, 10);
        Robo.touch(edit.editImageView, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 10, 10, 110, 10);
        Robo.touch(edit.editImageView, MotionEvent.ACTION_UP, 10, 10);
        assertEquals(2f, edit.editImageView.getScaleX(), 0.001f);
        assertEquals(View.VISIBLE, edit.backgroundOptionLayout.getVisibility());
        // Gestures on the picture leave the stickers where they were.
        assertEquals(x - 30, older.stickerFrame.getX(), 0.01f);

        // Touching a sticker shows its scale handle; tapping resetLayout hides it again.
        Robo.touch(newer.stickerFrame, MotionEvent.ACTION_DOWN, 40, middle);
        assertEquals(View.VISIBLE, newer.scaleHandle.getVisibility());
        Robo.touch(newer.stickerFrame, MotionEvent.ACTION_UP, 40, middle);
        Robo.tap(edit.resetLayout);
        assertEquals(View.INVISIBLE, newer.scaleHandle.getVisibility());
        Robo.tap(edit.findViewById(R.id.ly_background));
        // The first back closes the open panel; only the second one finishes the screen.
        Robo.tap(edit.backButton);
        assertEquals(View.GONE, edit.backgroundOptionLayout.getVisibility());
        assertFalse(edit.isFinishing());
        Robo.tap(edit.backButton);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void eachDoneOpensFiltersWithThePictureAsItIsAndTheirResultClosesTheMakingScreens() {
        Intent next = done();
        assertEquals(EffectImageActivity.class.getName(), next.getComponent().getClassName());
        // Top centre of the handed-on picture, which is the opening green picture.
        assertEquals(Color.GREEN, EditImageActivity.bitmap.getPixel(EditImageActivity.bitmap.getWidth() / 2, 5));
        // Closing the filter screen returns here, and a second Done must work as well.
        Robo.tap(filtersShowing(next).closeButton);
        StickerEditorView sticker = addSticker("Tie", null);
        next = done();
        // Handles are hidden before capture, so the handed-on picture shows no sticker border.
        assertEquals(View.INVISIBLE, sticker.border.getVisibility());
        filtersShowing(next);
        // The filter screen gets a receiver under "Editactivity"; sending 1 through it reaches
        // this screen's suit receiver and finishes the editor.
        ResultReceiver back = next.getParcelableExtra("Editactivity");
        back.send(1, new Bundle());
        assertEquals(1, suitResult);
        assertTrue(edit.isFinishing());
    }

    /** Done tapped: the frame as it is now is the picture handed on. */
    private Intent done() {
        Robo.tap(edit.doneButton);
        // Done stores in the static bitmap exactly what the frame draws at that moment.
        assertTrue(EditImageActivity.bitmap.sameAs(Robo.capture(edit.frameLayout)));
        return shadowOf(edit).getNextStartedActivity();
    }

    /** The filter screen that intent opens, once it shows the picture Done handed on. */
    private static EffectImageActivity filtersShowing(Intent intent) {
        EffectImageActivity filters = Robo.start(EffectImageActivity.class, intent);
        Robo.waitFor(() -> filters.filterImage.getDrawable() != null);
        Bitmap picture = EditImageActivity.bitmap, shown = ((BitmapDrawable) filters.filterImage.getDrawable()).getBitmap();
        // Only the centre pixels are compared, because the filter screen may show the picture at
        // another size.
        assertEquals(picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        return filters;
    }

    private StickerEditorView addSticker(String category, String style) {
        // Opens the sticker menu, picks the category by its label, then the hair style when one is
        // given, then the first sticker of the detail grid.
        click(R.id.ly_alloption);
        tapLabel(edit.stickerTypeDialog, category, R.id.categoryimg);
        if (style != null) tapLabel(edit.hairDialog, style, R.id.categoryimgsmall);
        tap(edit.stickerDetailDialog, R.id.recFrame, 0, R.id.sticker_img);
        // The new sticker is read from edit.stickerView and put into a local, so the wait below
        // keeps watching that sticker.
        StickerEditorView sticker = edit.stickerView;
        // The sticker bitmap is decoded asynchronously; the extra 100 ms lets its layout settle
        // before the caller reads positions.
        Robo.waitFor(() -> sticker.stickerBitmap != null);
        Robo.idleFor(100);
        return sticker;
    }

    private void click(int id) {
        // performClick skips touch dispatch; the idle lets the work the click posts run.
        edit.findViewById(id).performClick();
        Robo.idleFor(100);
    }

    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        Robo.idleFor(100);
    }

    private ColorPickerView pick(int colour) throws Exception {
        click(R.id.ly_color);
        ColorPickerView picker = edit.colorPickerDialog.findViewById(R.id.color_picker);
        picker.selectByHsvColor(colour);
        Robo.idleFor(100);
        return picker;
    }

    private static void tap(Dialog dialog, int recyclerId, int position, int id) {
        tap((RecyclerView) dialog.findViewById(recyclerId), position, id);
    }

    private static void tap(RecyclerView grid, int position, int id) {
        Robo.idleFor(100);
        // findViewHolderForAdapterPosition returns null for an item not yet laid out, so the
        // looper is idled first.
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id).performClick();
        Robo.idleFor(100);
    }

    private static void tapLabel(Dialog dialog, String label, int id) {
        Robo.idleFor(100);
        RecyclerView grid = dialog.findViewById(R.id.recSticker);
        // Only attached children are searched, so the labelled item has to be on screen; otherwise
        // the test fails with that label.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.txtOptionName)).getText().toString())) {
                item.findViewById(id).performClick();
                Robo.idleFor(100);
                return;
            }
        }
        fail("no " + label);
    }

    /**
     * A single move carries the whole displacement from (x1, y1) to (x2, y2).
     */
    private static void drag(View view, float x1, float y1, float x2, float y2) {
        Robo.touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        Robo.touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        Robo.touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    private static int centre(View view) {
        Bitmap shot = Robo.capture(view);
        // The colour at the centre of what the view draws, tint and image included.
        return shot.getPixel(shot.getWidth() / 2, shot.getHeight() / 2);
    }

    private Bitmap asset(String path) throws Exception {
        // Decoded without options, so the asset's own pixels are compared, not a scaled copy.
        return BitmapFactory.decodeStream(edit.getAssets().open(path));
    }
}
