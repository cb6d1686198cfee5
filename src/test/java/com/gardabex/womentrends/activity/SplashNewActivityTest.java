/*
 * Tests the splash screen's permission flow for three storage and camera permissions under
 * Robolectric. The paths covered are: permissions already held, permissions asked for at once, a
 * rationale dialog shown before asking, and a permanent denial that sends the user to app
 * settings. Each path either opens the main screen exactly three seconds after its last check, or
 * leaves the splash open. Two helpers do the shared work: answer plays the system's reply to the
 * pending request, and assertOpensMainAt steps the main-looper clock to the due time.
 */
package com.gardabex.womentrends.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.gardabex.womentrends.R;
import com.gardabex.womentrends.Robo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashNewActivityTest {
    /**
     * The exact set and order the splash is expected to request; request checks compare against it
     * with assertArrayEquals.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
    private final Application app = RuntimeEnvironment.getApplication();

    private SplashNewActivity launch() {
        return Robo.start(SplashNewActivity.class, new Intent(app, SplashNewActivity.class));
    }

    /** Runs the main looper's clock to due: the splash opens the main screen and finishes then, not before. */
    private static void assertOpensMainAt(SplashNewActivity splash, long due) {
        // Stops one millisecond short of due, so an early start shows up here. For example, if now
        // is 1000 and due is 4000, this idles 2999 ms to reach 3999.
        Robo.idleFor(due - 1 - SystemClock.uptimeMillis());
        assertNull(shadowOf(splash).peekNextStartedActivity());
        Robo.idleFor(1);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainOfAppActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // A second start, say from a duplicate timer, would be caught here.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    /** The system permission screen's answer to the last request: every permission granted or denied. */
    private static void answer(SplashNewActivity splash, int result) {
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // Consumes the system permission screen's intent, so later reads of started activities see
        // only what the splash itself starts.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(splash).getNextStartedActivity().getAction());
        // Every asked permission gets the same result: 0 (PackageManager.PERMISSION_GRANTED) or -1
        // (PERMISSION_DENIED).
        int[] results = new int[asked.length];
        Arrays.fill(results, result);
        shadowOf(splash).receiveResult(shadowOf(splash).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        // Runs the work the result posted, such as toasts, dialogs and the delayed start.
        Robo.idleFor(0);
    }

    @Test
    public void heldPermissionsOpenMainAfterThreeSeconds() {
        shadowOf(app).grantPermissions(PERMS);
        // The clock is read before launch because the three seconds are counted from the start.
        long due = SystemClock.uptimeMillis() + 3000;
        SplashNewActivity splash = launch();
        // With everything held, no request is made at all.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertOpensMainAt(splash, due);
    }

    @Test
    public void missingPermissionsAreRequestedAndGrantingAllOpensMain() {
        SplashNewActivity splash = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(100, request.requestCode);
        assertArrayEquals(PERMS, request.requestedPermissions);
        assertNull(ShadowDialog.getLatestDialog());
        // Granting in the shadow before answering makes the splash's recheck after the result find
        // the permissions held.
        shadowOf(app).grantPermissions(PERMS);
        // Here the delay is counted from the answer, not from launch.
        long due = SystemClock.uptimeMillis() + 3000;
        answer(splash, 0);
        assertOpensMainAt(splash, due);
    }

    /** Rationale showable: the dialog comes first, its OK asks, and a denial only toasts. */
    @Test
    public void rationaleDialogThenDenialShowsToast() {
        // With a rationale allowed for every permission, the splash explains before it asks.
        for (String p : PERMS) {
            shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(p, true);
        }
        SplashNewActivity splash = launch();
        // The request waits until the dialog's OK is clicked.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("All permissions required must...",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Robo.idleFor(0);
        assertArrayEquals(PERMS, shadowOf(splash).getLastRequestedPermission().requestedPermissions);
        answer(splash, -1);
        assertEquals("Permissions denied", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Even after the full delay the splash neither starts anything nor finishes.
        Robo.idleFor(3000);
        assertFalse(splash.isFinishing());
    }

    /** Denied for good: the app-settings dialog opens; each return from it checks again. */
    @Test
    public void permanentDenialOpensSettingsAndReturnRechecks() {
        SplashNewActivity splash = launch();
        // No rationale flag is set here, so the denial counts as permanent and leads to the
        // settings dialog rather than a toast.
        answer(splash, -1);
        assertNull(ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(16061, shadowOf(splash).getNextStartedActivityForResult().requestCode);
        assertEquals(AppSettingsDialogHolderActivity.class.getName(), settings.getComponent().getClassName());
        // Starting the holder activity shows the settings dialog itself, so its message can be
        // checked.
        Robo.start(AppSettingsDialogHolderActivity.class, settings);
        assertEquals(app.getString(R.string.rationale_ask_again), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.R.id.message)).getText().toString());

        // First return from settings with permissions still missing: a toast, and nothing is
        // started even after three seconds.
        shadowOf(splash).receiveResult(settings, 0, null);
        Robo.idleFor(3000);
        assertEquals("All permission required must...", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Second return, now with everything granted: the main screen opens three seconds after
        // this return.
        shadowOf(app).grantPermissions(PERMS);
        long due = SystemClock.uptimeMillis() + 3000;
        shadowOf(splash).receiveResult(settings, 0, null);
        assertOpensMainAt(splash, due);
    }
}
