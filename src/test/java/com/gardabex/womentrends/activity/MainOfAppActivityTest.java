/*
 * Robolectric tests of the main screen's buttons: gallery and camera pickers, the saved-images
 * list and the privacy page. Pick results are fed back through ShadowActivity.receiveResult, and
 * the picked photo is expected in the static SharedImageHolder.sharedBitmap when the free-crop
 * screen starts, which is why setUp clears that static first. The nested Gallery provider answers
 * every query with one "_data" row taken from the URI's path parameter, so a picked URI can name
 * any file the test wrote; ExitOfAppActivityTest also registers it under "media".
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.*;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;


import app.util.SharedImageHolder;
import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class MainOfAppActivityTest {
    /** A gallery whose row's "_data" is the URI's "path" parameter. */
    public static class Gallery extends ContentProvider {
        public boolean onCreate() { return true; }
        /**
         * Projection, selection and order are ignored and one row is always returned; its _data is
         * null when the URI has no path parameter, the case the gallery test uses to get the
         * no-image toast.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{u.getQueryParameter("path")});
            return c;
        }
        public String getType(Uri u) { return null; }
        /**
         * insert returns null, so writing through this provider makes no row.
         */
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    MainOfAppActivity main;
    ShadowActivity shadow;
    File pictures;

    @Before
    public void setUp() throws Exception {
        // Cleared so an assertion can only see a bitmap set during the current test.
        SharedImageHolder.sharedBitmap = null;
        pictures = Robo.pictures();
        // Registered under test.gallery, the authority the picked URIs use.
        Robolectric.setupContentProvider(Gallery.class, "test.gallery");
        main = Robo.start(MainOfAppActivity.class, new Intent());
        shadow = shadowOf(main);
    }

    /**
     * Writes a one-colour 30x20 PNG into the pictures folder and returns its path; (15,10), read
     * by assertCropOpenedWith, is its centre.
     */
    private String photo(String name, int color) throws Exception {
        File file = new File(pictures, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Robo.bitmap(30, 20, color).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /**
     * Pops the picker launch from the started-activity queue, so later getNextStartedActivity
     * checks see only what a result opens, then returns the launch recorded for result with its
     * request code.
     */
    private ShadowActivity.IntentForResult request() {
        shadow.getNextStartedActivity();
        return shadow.getNextStartedActivityForResult();
    }

    private void assertCropOpenedWith(int color) {
        assertEquals(FreeCropImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        assertEquals(color, SharedImageHolder.sharedBitmap.getPixel(15, 10));
    }

    @Test
    public void galleryPickOpensFreeCropWithPhotoOrToastsWithoutPath() throws Exception {
        main.galleryButton.performClick();
        ShadowActivity.IntentForResult request = request();
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, request.intent.getData());
        // Request code 1 is the gallery pick; the camera uses 2.
        assertEquals(1, request.requestCode);
        Uri images = Uri.parse("content://test.gallery/images/1");
        Intent picked = new Intent().setData(images.buildUpon().appendQueryParameter("path", photo("p.png", Color.RED)).build());

        // A cancelled result opens nothing even when it carries a URI.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, picked);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, picked);
        assertCropOpenedWith(Color.RED);
        // Without a path parameter the row's _data is null, so no photo opens and the no_image
        // toast shows.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(images));
        assertNull(shadow.getNextStartedActivity());
        assertEquals(main.getString(R.string.no_image), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraCapturesIntoTempJpgAndOpensFreeCropOnlyWhenOk() throws Exception {
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = camera.activityInfo.name = "test.camera";
        // Registers an activity for IMAGE_CAPTURE so the camera intent resolves.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        main.cameraButton.performClick();
        ShadowActivity.IntentForResult request = request();
        assertEquals(2, request.requestCode);
        // The camera is told to write into temp.jpg under the app's provider authority.
        assertEquals("content://com.gardabex.womentrends.provider/pictures/temp.jpg",
                request.intent.getParcelableExtra("output").toString());

        // The test writes temp.jpg itself before results arrive, so a successful result has a
        // photo to read.
        photo("temp.jpg", Color.BLUE);
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertNull(shadow.getNextStartedActivity());
        shadow.receiveResult(request.intent, Activity.RESULT_OK, null);
        assertCropOpenedWith(Color.BLUE);

        // Recreated while the camera is in front, the screen still opens the photo it asked for.
        ActivityController<MainOfAppActivity> screen = Robolectric.buildActivity(MainOfAppActivity.class).setup();
        Robo.tap(screen.get().cameraButton);
        // Cleared so the blue read below can only come from the recreated screen's result.
        SharedImageHolder.sharedBitmap = null;
        // Request 2 with RESULT_OK and no data, delivered straight to the recreated instance.
        screen.recreate().get().onActivityResult(2, Activity.RESULT_OK, null);
        assertEquals(Color.BLUE, SharedImageHolder.sharedBitmap.getPixel(15, 10));
    }

    @Test
    public void myCreationOpensSavedImagesList() {
        main.myCreationButton.performClick();
        assertEquals(ListOfImageActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void privacyOpensPolicyPageWhenConnectedElseToasts() {
        main.privacyButton.performClick();
        // The policy screen is started with the intent main launched, and must load policy_url
        // into its web view.
        PolicyOfAppActivity policy = Robo.start(PolicyOfAppActivity.class, shadow.getNextStartedActivity());
        assertEquals(policy.getString(R.string.policy_url), shadowOf(policy.webView).getLastLoadedUrl());

        // With no active network the click must start nothing and show the no-connection toast
        // instead.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        main.privacyButton.performClick();
        assertNull(shadow.getNextStartedActivity());
        assertEquals("No Internet Connection..", ShadowToast.getTextOfLatestToast());
    }
}
