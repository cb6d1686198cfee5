/*
 * Robolectric tests of the saved-images list screen, which shows the image files found in
 * SharedImageHolder.folderPath as a RecyclerView grid, or a no-images text when there are none.
 * setUp points that static at a new empty folder and clears SharedImageHolder.images, so each test
 * sees only the files it writes. The tests cover grid order, long-press selection with share,
 * delete and back, opening the pager at the tapped cell, equal grid gaps, and which file names
 * loadImages accepts. open() waits until every cell has its image, and cell colours are read from
 * captured pixels and folded onto pure red, green or blue by dominant().
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.util.SharedImageHolder;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ListOfImageActivityTest {
    private File folder;

    @Before
    public void setUp() throws Exception {
        // nanoTime makes the folder new for each test, so mkdirs returns true and no earlier files
        // show up.
        folder = new File(Robo.pictures(), "list" + System.nanoTime());
        assertTrue(folder.mkdirs());
        SharedImageHolder.folderPath = folder.getAbsolutePath();
        // Both statics outlive a test; images is cleared because open() compares the grid's child
        // count with its size.
        SharedImageHolder.images.clear();
    }

    @Test
    public void listShowsNewestNameFirstOrTheNoImagesText() throws Exception {
        // The controller is kept so this same screen can later be taken through pause, stop and
        // restart.
        ActivityController<ListOfImageActivity> screen = Robolectric.buildActivity(ListOfImageActivity.class, new Intent()).setup();
        ListOfImageActivity empty = screen.get();
        assertEquals(View.VISIBLE, empty.findViewById(R.id.imgNoImages).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.recImgList).getVisibility());

        // Files are written in the order 1, 3, 2 so the grid order can't come from write order;
        // the expected order is 3, 2, 1, which is blue, green, red.
        write("img_1.jpg", Color.RED);
        write("img_3.jpg", Color.BLUE);
        write("img_2.jpg", Color.GREEN);
        // Back from saving one elsewhere: the grid shows in place of the text.
        screen.pause().stop().restart().start().resume();
        assertEquals(View.GONE, empty.findViewById(R.id.imgNoImages).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.recImgList).getVisibility());
        // A screen opened after the files exist must also show the grid from the start.
        ListOfImageActivity list = open();
        assertEquals(View.GONE, list.findViewById(R.id.imgNoImages).getVisibility());
        RecyclerView grid = list.recyclerView;
        assertEquals(3, grid.getChildCount());
        int[] expected = {Color.BLUE, Color.GREEN, Color.RED};
        for (int i = 0; i < 3; i++) {
            // The cell's label goes into the failure message so a wrong cell is easy to spot.
            assertEquals("cell " + i, expected[i], dominant(cellPixel(grid.getChildAt(i))));
        }
    }

    @Test
    public void longPressSelectsShareSendsThemBackLeavesSelectingFirst() throws Exception {
        File a = write("a.jpg", Color.RED);
        File b = write("b.jpg", Color.GREEN);
        ListOfImageActivity list = open();
        View bar = list.findViewById(R.id.lyListOfImg);
        View first = list.recyclerView.getChildAt(0);
        assertEquals(View.GONE, bar.getVisibility());
        // A long press starts selecting: the lyListOfImg bar appears and the pressed cell shows
        // its txtSelected mark; the plain click that follows adds cell 1.
        first.performLongClick();
        Robo.idleFor(100);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.txtSelected).getVisibility());
        list.recyclerView.getChildAt(1).performClick();
        Robo.idleFor(100);

        list.findViewById(R.id.lyShareList).performClick();
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, uris.size());
        assertEquals("com.gardabex.womentrends.provider", uris.get(0).getAuthority());
        // The URIs follow grid order: b, shown in cell 0 as the higher name, comes before a.
        assertEquals(b.getName(), uris.get(0).getLastPathSegment());
        assertEquals(a.getName(), uris.get(1).getLastPathSegment());

        list.recyclerView.getChildAt(0).performLongClick();
        Robo.idleFor(100);
        // While a selection is active, the first back only leaves selection mode; the screen
        // finishes only on the second back.
        list.onBackPressed();
        Robo.idleFor(100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.GONE, list.recyclerView.getChildAt(0).findViewById(R.id.txtSelected).getVisibility());
        assertFalse(list.isFinishing());
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }

    @Test
    public void deleteAsksThenYesRemovesFromDiskAndList() throws Exception {
        File a = write("a.jpg", Color.RED);
        File b = write("b.jpg", Color.GREEN);
        ListOfImageActivity list = open();
        // Cell 0 holds b, the higher name, so this delete must remove b and leave a on disk.
        list.recyclerView.getChildAt(0).performLongClick();
        deleteAndConfirm(list);
        assertFalse(b.exists());
        assertTrue(a.exists());
        assertEquals(1, list.recyclerView.getChildCount());
        // One image is left, so the no-images text stays hidden.
        assertEquals(View.GONE, list.findViewById(R.id.imgNoImages).getVisibility());

        list.recyclerView.getChildAt(0).performLongClick();
        deleteAndConfirm(list);
        assertFalse(a.exists());
        assertEquals(0, list.recyclerView.getChildCount());
        // Once the last image is deleted, the text returns and the selection bar is hidden.
        assertEquals(View.VISIBLE, list.findViewById(R.id.imgNoImages).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.lyListOfImg).getVisibility());
    }

    @Test
    public void tapOpensThatImageInThePager() throws Exception {
        write("a.jpg", Color.RED);
        write("b.jpg", Color.GREEN);
        write("c.jpg", Color.BLUE);
        ListOfImageActivity list = open();
        // Cell 1 is b, so the pager must be asked for position 1 and open on that page.
        list.recyclerView.getChildAt(1).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(ViewPagerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("position", -1));
        ActivityController<ViewPagerActivity> pager = Robolectric.buildActivity(ViewPagerActivity.class, intent).setup();
        assertEquals(1, pager.get().viewPager.getCurrentItem());
        pager.pause().stop().destroy();
    }

    @Test
    public void gridGapsAreEqualAtEdgesAndBetweenCells() throws Exception {
        // Four cells make a full first row of three (c2 ends 10 px from the right edge) and put c3
        // under c0; every gap, at an edge or between cells, is 10 px.
        for (int i = 0; i < 4; i++) {
            write("g" + i + ".jpg", Color.RED);
        }
        RecyclerView grid = open().recyclerView;
        View c0 = grid.getChildAt(0), c1 = grid.getChildAt(1), c2 = grid.getChildAt(2), c3 = grid.getChildAt(3);
        assertEquals(10, c0.getLeft());
        assertEquals(10, c1.getLeft() - c0.getRight());
        assertEquals(10, c2.getLeft() - c1.getRight());
        assertEquals(10, grid.getWidth() - c2.getRight());
        assertEquals(10, c0.getTop());
        assertEquals(10, c3.getTop() - c0.getBottom());
        assertEquals(c0.getLeft(), c3.getLeft());
    }

    @Test
    public void loadImagesListsOnlyImageFiles() throws Exception {
        write("a.jpg", Color.RED);
        // The extension match ignores case, so b.PNG counts, while notes.txt and a file named just
        // "jpg" do not.
        write("b.PNG", Color.RED);
        write("c.jpeg", Color.RED);
        assertTrue(new File(folder, "notes.txt").createNewFile());
        assertTrue(new File(folder, "jpg").createNewFile());
        SharedImageHolder.loadImages(folder);
        assertEquals(3, SharedImageHolder.images.size());
        // Loading a folder that doesn't exist leaves the earlier three entries in place.
        SharedImageHolder.loadImages(new File(folder, "missing"));
        assertEquals(3, SharedImageHolder.images.size());
    }

    /**
     * Starts the list and waits until the grid has one child per entry in SharedImageHolder.images
     * and every child's imgSaved has a drawable, so no test reads a cell before its image is set.
     * With no images this holds once the grid is empty.
     */
    private static ListOfImageActivity open() {
        ListOfImageActivity list = Robo.start(ListOfImageActivity.class, new Intent());
        Robo.waitFor(() -> {
            RecyclerView grid = list.recyclerView;
            for (int i = 0; i < grid.getChildCount(); i++) {
                // Any cell still without a drawable keeps the wait going.
                if (((ImageView) grid.getChildAt(i).findViewById(R.id.imgSaved)).getDrawable() == null) return false;
            }
            return grid.getChildCount() == SharedImageHolder.images.size();
        });
        return list;
    }

    /**
     * Expects a cell to be selected already so the bar is showing; clicks its delete, checks the
     * confirmation AlertDialog is showing, presses its positive button and idles 500 ms so the
     * removal shows on disk and in the grid.
     */
    private static void deleteAndConfirm(ListOfImageActivity list) {
        Robo.idleFor(100);
        list.findViewById(R.id.lyDeleteList).performClick();
        Robo.idleFor(100);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idleFor(500);
    }

    private File write(String name, int colour) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A one-colour 16x16 JPEG; the file is returned so tests can check it on disk.
            Robo.bitmap(16, 16, colour).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    private static int cellPixel(View cell) {
        View image = cell.findViewById(R.id.imgSaved);
        // Captures the cell's image view and reads its centre pixel.
        return Robo.capture(image).getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    /**
     * Returns RED, GREEN or BLUE when that channel is above 200 and the other two are below 60,
     * absorbing JPEG's small colour shifts; a pixel of (250, 10, 5) gives RED. Any other pixel
     * comes back unchanged, so an assertion against a pure colour fails and shows the raw value.
     */
    private static int dominant(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        return r > 200 && g < 60 && b < 60 ? Color.RED : g > 200 && r < 60 && b < 60 ? Color.GREEN
                : b > 200 && r < 60 && g < 60 ? Color.BLUE : c;
    }
}
