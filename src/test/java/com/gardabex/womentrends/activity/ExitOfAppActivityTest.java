/*
 * Robolectric tests of the exit screen: reaching it from the main screen with back, what its yes
 * and no buttons finish, where the rate row sends the user, how sharing writes the banner into the
 * media store, and the header images after start. Each test starts its screens through Robo.start
 * and reads the launched intents from the Robolectric shadows, so the assertions check what was
 * started rather than a real change of screen. The share test also swaps the media store for
 * MainOfAppActivityTest.Gallery to cover the case where no image row can be made.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;

@RunWith(RobolectricTestRunner.class)
public class ExitOfAppActivityTest {
    /**
     * Starts a fresh exit screen with an empty intent; the back test instead uses the intent the
     * main screen itself launched.
     */
    private static ExitOfAppActivity exit() {
        return Robo.start(ExitOfAppActivity.class, new Intent());
    }

    /**
     * Registers a fake activity in the shadow package manager that takes ACTION_VIEW in the
     * default category for one scheme, so an intent with that scheme resolves. Package and class
     * are built from the scheme ("market" gives test.market/test.market.View), so each scheme adds
     * its own activity.
     */
    private static void installViewerOf(String scheme) {
        ComponentName app = new ComponentName("test." + scheme, "test." + scheme + ".View");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        // The component is registered first so the filter has an activity to attach to.
        shadowOf(getApplication().getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(getApplication().getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void backOpensExitWhoseYesClosesBothAndNoOnlyItself() {
        MainOfAppActivity main = Robo.start(MainOfAppActivity.class, new Intent());
        main.onBackPressed();
        Intent next = shadowOf(main).getNextStartedActivity();
        // The one intent from back starts two separate exit screens, so No and Yes can each be
        // tried against the same, still running main screen.
        ExitOfAppActivity no = Robo.start(ExitOfAppActivity.class, next);
        ExitOfAppActivity yes = Robo.start(ExitOfAppActivity.class, next);
        no.noView.performClick();
        assertTrue(no.isFinishing());
        // No finishes only the exit screen, so main must still be running here.
        assertFalse(main.isFinishing());
        yes.yesView.performClick();
        assertTrue(yes.isFinishing());
        // Yes also finishes the main screen that opened it.
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensStoreAppElseWebPage() {
        // With checkActivities on, starting an intent that nothing resolves fails as on a device,
        // so with only an http viewer installed the rate row has to end up starting the web page.
        shadowOf(getApplication()).checkActivities(true);
        installViewerOf("http");
        ExitOfAppActivity exit = exit();
        exit.rateLayout.performClick();
        assertEquals("http://play.google.com/store/apps/details?id=com.gardabex.womentrends",
                shadowOf(exit).getNextStartedActivity().getDataString());
        // Once a market viewer exists, the same click must start the market: URI instead.
        installViewerOf("market");
        exit.rateLayout.performClick();
        Intent market = shadowOf(exit).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.gardabex.womentrends", market.getDataString());
    }

    @Test
    public void shareAppSendsBannerImageWithAppLink() {
        ExitOfAppActivity exit = exit();
        // The media store row the insert makes: the first id under EXTERNAL_CONTENT_URI.
        String row = "content://media/external/images/media/1";
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // The shadow resolver hands this stream to whoever opens the row for writing, so the bytes
        // the screen writes can be read back below.
        shadowOf(exit.getContentResolver()).registerOutputStream(android.net.Uri.parse(row), written);
        exit.shareLayout.performClick();
        // The started intent carries the send intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(exit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(exit.getString(R.string.app_link)));
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        Bitmap banner = BitmapFactory.decodeResource(exit.getResources(), R.mipmap.banner);
        Bitmap sent = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // Only the dimensions are compared, joined as "WxH" so a failure shows both sizes at once.
        assertEquals(banner.getWidth() + "x" + banner.getHeight(), sent.getWidth() + "x" + sent.getHeight());

        // A second share sends the same banner, written once.
        Robo.tap(exit.shareLayout);
        send = shadowOf(exit).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(row, send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
        // One insert statement across both shares shows the second share reused the row instead of
        // inserting again.
        assertEquals(1, shadowOf(exit.getContentResolver()).getInsertStatements().size());

        // Where the media store takes no image, the link is shared alone.
        Robolectric.setupContentProvider(MainOfAppActivityTest.Gallery.class, "media");
        ExitOfAppActivity denied = exit();
        Robo.tap(denied.shareLayout);
        send = shadowOf(denied).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(exit.getString(R.string.app_link)));
        assertNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void loadedBannerHidesHeaderImageOnMainShareAndExit() {
        // The share screen needs a "finalpath" extra; a bare name is passed since only the header
        // is checked.
        ImageShareActivity share = Robo.start(ImageShareActivity.class, new Intent().putExtra("finalpath", "s.png"));
        assertEquals(View.GONE, share.headerImage.getVisibility());
        assertEquals(View.GONE, Robo.start(MainOfAppActivity.class, new Intent()).headerImage.getVisibility());
        // All three screens are checked right after start.
        assertEquals(View.GONE, exit().textImage.getVisibility());
    }
}
