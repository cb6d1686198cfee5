/*
 * Robolectric tests of the image share screen, which is started with a "finalpath" extra naming an
 * image file and an "Effectactivity" ResultReceiver. setUp writes a 40x30 JPEG into a fresh folder
 * under Robo.pictures(); start() opens the screen on that file and the receiver stores the result
 * code it gets in result[0]. The tests cover sharing through a chooser or straight to one package
 * with a provider content URI, setting the wallpaper, and home and back sending code 1 and
 * finishing.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.widget.ListView;

import com.gardabex.womentrends.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ImageShareActivityTest {
    Application app = RuntimeEnvironment.getApplication();
    File jpeg;
    /**
     * A one-element array so the anonymous receiver can write the code into it; start() zeroes it
     * each time so an assertion can't pass on an earlier screen's value.
     */
    int[] result = {0};

    @Before
    public void setUp() throws Exception {
        // nanoTime in the folder name gives each test its own folder.
        File folder = new File(Robo.pictures(), "s" + System.nanoTime());
        folder.mkdirs();
        jpeg = new File(folder, "Img-20240101_120000.jpeg");
        try (FileOutputStream out = new FileOutputStream(jpeg)) {
            // Its 40x30 size is what wallpaperSetsTheImage checks the wallpaper against.
            Robo.bitmap(40, 30, 0xff3366cc).compress(Bitmap.CompressFormat.JPEG, 80, out);
        }
    }

    private ImageShareActivity start() {
        result[0] = 0;
        // ResultReceiver(null) has no handler, so onReceiveResult runs on the sending thread and
        // result[0] is set before send returns.
        return Robo.start(ImageShareActivity.class, new Intent(app, ImageShareActivity.class)
                .putExtra("finalpath", jpeg.getAbsolutePath())
                .putExtra("Effectactivity", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int code, Bundle data) {
                        result[0] = code;
                    }
                }));
    }

    /**
     * Checks the intent is ACTION_SEND with a stream URI under the app's provider authority, and
     * that the stream opened from that URI reports as many available bytes as the JPEG is long,
     * tying the URI to that file.
     */
    private void assertSharesImage(Intent send) throws Exception {
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.gardabex.womentrends.provider", uri.getAuthority());
        assertEquals(jpeg.length(), app.getContentResolver().openInputStream(uri).available());
    }

    @Test
    public void shareOpensChooserWithImageContentUri() throws Exception {
        ImageShareActivity screen = start();
        screen.imgShareMore.performClick();
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertSharesImage(chooser.getParcelableExtra(Intent.EXTRA_INTENT));
    }

    /**
     * Opens the More popup and clicks the row at the given position, taking the ListView from the
     * latest popup window shown; time is advanced after each step before the next step or the
     * caller reads its effect.
     */
    private void pickFromMore(ImageShareActivity screen, int item) {
        screen.more.performClick();
        Robo.idleFor(100);
        ListView list = (ListView) shadowOf(app).getLatestPopupWindow().getContentView();
        // The position is passed as both the position and the row id.
        list.performItemClick(list.getChildAt(item), item, item);
        Robo.idleFor(100);
    }

    @Test
    public void moreSharesStraightToInstalledAppOrSaysNotInstalled() throws Exception {
        PackageInfo whatsapp = new PackageInfo();
        whatsapp.packageName = "com.whatsapp";
        // The package is installed before the screen starts; the target of row 1 is not installed
        // here, so that row must start nothing and only toast.
        shadowOf(app.getPackageManager()).installPackage(whatsapp);
        ImageShareActivity screen = start();
        pickFromMore(screen, 0);
        Intent send = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.whatsapp", send.getPackage());
        assertSharesImage(send);
        pickFromMore(screen, 1);
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("Application is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wallpaperSetsTheImage() {
        ImageShareActivity screen = start();
        screen.wallpaper.performClick();
        // The shadow keeps the bitmap set for the system flag, and its size matches the JPEG from
        // setUp.
        Bitmap set = shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertEquals(40, set.getWidth());
        assertEquals(30, set.getHeight());
    }

    @Test
    public void homeAndBackSendTheResultAndFinish() {
        ImageShareActivity screen = start();
        screen.imgHome.performClick();
        assertEquals(1, result[0]);
        assertTrue(screen.isFinishing());
        // A fresh screen for back; start() reset result[0] to 0, so the 1 below comes from back
        // alone.
        screen = start();
        screen.backButton.performClick();
        assertEquals(1, result[0]);
        assertTrue(screen.isFinishing());
    }
}
