/*
 * Runs the splash screen: it first sets up the shared z2 instance with an empty listener, then
 * checks the storage and camera permissions through EasyPermissions. Once all three are held, it
 * posts a 3000 ms delayed start of MainOfAppActivity and finishes. Missing permissions are
 * requested, and EasyPermissions sends the outcome to onPermissionsGranted or onPermissionsDenied.
 * A permanent denial opens the app settings dialog, and onActivityResult checks again on return.
 * Every path that launches the main screen posts to the one handler, which onDestroy clears.
 */
package com.gardabex.womentrends.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.d.b.a.a.a0.a.w2;
import c.d.b.a.a.a0.a.x;
import c.d.b.a.a.a0.a.x2;
import c.d.b.a.a.a0.a.y2;
import c.d.b.a.a.a0.a.z2;
import c.d.b.a.h.a.cv;
import c.d.b.a.h.a.e60;
import c.d.b.a.h.a.fg0;
import c.d.b.a.h.a.mw;
import c.d.b.a.h.a.uf0;

import com.gardabex.womentrends.R;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.helper.PermissionHelper;

public class SplashNewActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {

    /**
     * These three are always checked together, and every request for them uses code 100, which
     * ties the result back to the annotated method below.
     */
    public String[] permissions = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
    };

    @AfterPermissionGranted(100)
    private void methodRequiresTwoPermission() {
        if (EasyPermissions.hasPermissions(SplashNewActivity.this, permissions)) {
            // The 3000 ms delay is the time the splash stays visible; finish() afterwards keeps
            // Back from returning to the splash.
            handler.postDelayed(new Runnable() {
                public void run() {
                    SplashNewActivity.this.startActivity(new Intent(SplashNewActivity.this, MainOfAppActivity.class));
                    SplashNewActivity.this.finish();
                }
            }, 3000);
        } else {
            PermissionHelper newInstance = PermissionHelper.newInstance(this);

            // The names do not match the roles: "rationale" holds the OK label and "options" the
            // Cancel label, and both are passed below as the dialog's positive and negative button
            // texts.
            String rationale = newInstance.getContext().getString(android.R.string.ok);
            String options = newInstance.getContext().getString(android.R.string.cancel);
            String[] permissions = (String[]) this.permissions.clone();

            if (EasyPermissions.hasPermissions(newInstance.getContext(), (String[]) permissions.clone())) {
                Object host = newInstance.getHost();
                String[] permissions2 = (String[]) permissions.clone();
                // every permission is reported to the host as granted (0)
                int[] grantResults = new int[permissions2.length];
                for (int index = 0; index < permissions2.length; index++) {
                    grantResults[index] = 0;
                }
                // EasyPermissions dispatches this to onPermissionsGranted on the host and then to
                // the method annotated with code 100.
                EasyPermissions.onRequestPermissionsResult(100, permissions2, grantResults, host);
            } else {
                // If newInstance.shouldShowRequestPermissionRationale returns true for any
                // permission, the explanatory dialog is shown before asking; otherwise the request
                // is made directly.
                boolean shouldShowRationaleFlag = false;

                for (String perm : permissions.clone()) {
                    if (newInstance.shouldShowRequestPermissionRationale(perm)) {
                        shouldShowRationaleFlag = true;
                        break;
                    }
                }

                if (shouldShowRationaleFlag) {
                    // The string literal is the dialog's message. Code 100 matches the annotation,
                    // so accepting and granting brings control back to this method.
                    newInstance.showRequestPermissionRationale("All permissions required must...", rationale, options, -1, 100, permissions);
                } else {
                    // The system's answer arrives in onRequestPermissionsResult below, which hands
                    // it to EasyPermissions.
                    newInstance.directRequestPermissions(100, permissions);
                }
            }
        }
    }

    /**
     * Holds the delayed start of the main screen, dropped when this screen is destroyed; a screen
     * made again posts its own.
     */
    public Handler handler = new Handler();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A null token matches every pending runnable, so a delayed launch still waiting when the
        // screen is destroyed never starts MainOfAppActivity.
        handler.removeCallbacksAndMessages(null);
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_app_splash);
        // The fullscreen flag hides the status bar for the splash; it is set after the content
        // view is in place.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The listener ignores the status it receives; it exists only to be queued with the
        // instance.
        c.d.b.a.a.z.c_2 onInitializationListener = new c.d.b.a.a.z.c_2() {
            public void a(c.d.b.a.a.z.b_2 initializationStatus) {
            }
        };
        z2 instance = z2.b();
        // only the first caller starts the initialization; the listener lock is released before it runs
        boolean startInitialization = false;
        // There are three cases under instance.b. If d is set, the listener is only queued.
        // Otherwise, if e is set, a() is called and nothing starts. Otherwise this caller sets d,
        // queues the listener and is the one that starts.
        synchronized (instance.b) {
            if (instance.d) {
                instance.c_4.add(onInitializationListener);
            } else if (instance.e) {
                instance.a();
            } else {
                instance.d = true;
                instance.c_4.add(onInitializationListener);
                startInitialization = true;
            }
        }
        if (startInitialization) {
            // The setup runs under the separate lock instance.f, so other callers contending for
            // instance.b are not held while it runs.
            synchronized (instance.f) {
                try {
                    instance.e(this);
                    instance.g.H2(new y2(instance));
                    instance.g.U3(new e60());
                    if (instance.h == null) {
                        throw null;
                    } else if (instance.h == null) {
                        throw null;
                    }
                } catch (RemoteException e) {
                    // A RemoteException is only logged; the code still goes on to choose a thread
                    // below.
                    fg0.h("MobileAdsSettingManager initialization failed", e);
                }
                cv.c(this);
                // The flags pick one of three paths. If mw.a and cv.p8 are both true, the work
                // goes to uf0.a. Otherwise, if either mw.b or cv.p8 is false, it runs on the
                // calling thread. The remaining case goes to uf0.b, for example mw.a false, mw.b
                // true and cv.p8 true.
                if (((Boolean) mw.a.e()).booleanValue() && ((Boolean) x.a.d.a(cv.p8)).booleanValue()) {
                    fg0.b("Initializing on bg thread");
                    uf0.a.execute(new w2(instance, this, onInitializationListener));
                } else if (!((Boolean) mw.b.e()).booleanValue() || !((Boolean) x.a.d.a(cv.p8)).booleanValue()) {
                    fg0.b("Initializing on calling thread");
                    instance.d(this);
                } else {
                    uf0.b.execute(new x2(instance, this, onInitializationListener));
                }
            }
        }
        // The permission check runs on every create, after the setup above, so a recreated screen
        // checks and posts again.
        methodRequiresTwoPermission();
    }

    /**
     * If newInstance.shouldShowRequestPermissionRationale returns false for any entry in perms,
     * the app settings dialog opens; otherwise only a toast is shown.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        PermissionHelper<? extends Activity> newInstance = PermissionHelper.newInstance(this);

        // a denied permission whose rationale can no longer be shown is denied for good
        boolean permanentlyDenied = false;

        for (String perm : perms) {
            if (!newInstance.shouldShowRequestPermissionRationale(perm)) {
                permanentlyDenied = true;
                break;
            }
        }

        if (permanentlyDenied) {
            // Because str stays null, every isEmpty test is true and all four texts come from
            // resources.
            String str = null;
            // onActivityResult watches for this same code when the user comes back from the
            // settings screen.
            int settingsRequestCode = AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE;
            String rationale = TextUtils.isEmpty(str) ? getString(R.string.rationale_ask_again) : str;
            String title = TextUtils.isEmpty(str) ? getString(R.string.title_settings_dialog) : str;
            String ok = TextUtils.isEmpty(str) ? getString(android.R.string.ok) : str;
            String cancel = TextUtils.isEmpty(str) ? getString(android.R.string.cancel) : str;

            new AppSettingsDialog.Builder(this)
                    .setThemeResId(-1)
                    .setRationale(rationale)
                    .setTitle(title)
                    .setPositiveButton(ok)
                    .setNegativeButton(cancel)
                    .setRequestCode(settingsRequestCode)
                    .build().show();
        } else {
            // Nothing is posted on this path, so the splash stays open until permissions are
            // granted some other way.
            Toast.makeText(SplashNewActivity.this, "Permissions denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            // The check is repeated because the user may leave settings without enabling
            // everything; only with all three held does the delayed launch follow.
            if (EasyPermissions.hasPermissions(SplashNewActivity.this, permissions)) {
                handler.postDelayed(new Runnable() {
                    public void run() {
                        SplashNewActivity.this.startActivity(new Intent(SplashNewActivity.this, MainOfAppActivity.class));
                        SplashNewActivity.this.finish();
                    }
                }, 3000);
            } else {
                Toast.makeText(SplashNewActivity.this, "All permission required must...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwarding the result is what lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and the code-100 method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (EasyPermissions.hasPermissions(SplashNewActivity.this, String.valueOf(perms))) {
            // This uses the same 3000 ms launch as the other paths, held by the shared handler so
            // that onDestroy can drop it.
            handler.postDelayed(new Runnable() {
                public void run() {
                    SplashNewActivity.this.startActivity(new Intent(SplashNewActivity.this, MainOfAppActivity.class));
                    SplashNewActivity.this.finish();
                }
            }, 3000);
        }
    }

}
