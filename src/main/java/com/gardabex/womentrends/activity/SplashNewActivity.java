package com.gardabex.womentrends.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.text.TextUtils;
import android.widget.Toast;

import b.b.c.j;
import b.m.b.m;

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

import g.a.a.i.e_2;

import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialogHolderActivity;

/**
 * Splash screen that opens MainOfAppActivity three seconds after all three entries in permissions
 * are held, and asks for them otherwise.
 */
public class SplashNewActivity extends j implements g.a.a.c_2 {

    /**
     * The same array is checked again when the user returns from the settings screen (request
     * 16061), so an entry added here is required on both paths.
     */
    public String[] permissions = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
    };

    /**
     * 100 is the request code passed to every request and result call below, so the values must
     * stay equal.
     */
    @g.a.a.a_2(100)
    private void methodRequiresTwoPermission() {
        // finish() after startActivity takes the splash off the back stack, so Back from the main
        // screen does not return here.
        if (c.d.b.b.a_2.n(SplashNewActivity.this, permissions)) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SplashNewActivity.this.startActivity(new Intent(SplashNewActivity.this, MainOfAppActivity.class));
                    SplashNewActivity.this.finish();
                }
            }, (long) 3000);
        } else {
            e_2 newInstance = e_2.c(this);

            String rationale = newInstance.b().getString(android.R.string.ok);
            String options = newInstance.b().getString(android.R.string.cancel);
            // Each call below receives its own copy of the array, so nothing done with it can
            // change the field.
            String[] permissions = (String[]) this.permissions.clone();

            // When this check passes, no system request is made and the result is passed straight
            // to the result handler.
            if (c.d.b.b.a_2.n(newInstance.b(), (String[]) permissions.clone())) {
                Object host = newInstance.a;
                String[] permissions2 = (String[]) permissions.clone();
                // every permission is reported to the host as granted (0)
                int[] grantResults = new int[permissions2.length];
                for (int index = 0; index < permissions2.length; index++) {
                    grantResults[index] = 0;
                }
                c.d.b.b.a_2.v(100, permissions2, grantResults, host);
            } else {
                // If newInstance.d returns true for any permission, the explanatory dialog is
                // shown before asking; otherwise the request is made directly.
                boolean shouldShowRationaleFlag = false;

                for (String perm : permissions.clone()) {
                    if (newInstance.d(perm)) {
                        shouldShowRationaleFlag = true;
                        break;
                    }
                }

                if (shouldShowRationaleFlag) {
                    // Despite their names, rationale holds the OK label and options holds the
                    // Cancel label; the message is the literal text.
                    newInstance.e("All permissions required must...", rationale, options, -1, 100, permissions);
                } else {
                    newInstance.a(100, permissions);
                }
            }
        }
    }

    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView((int) R.layout.activity_app_splash);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN, passed as both flag and mask.
        getWindow().setFlags(1024, 1024);

        // The listener is empty, so nothing here waits for initialization to finish.
        c.d.b.a.a.z.c_2 onInitializationListener = new c.d.b.a.a.z.c_2() {
            public void a(c.d.b.a.a.z.b_2 initializationStatus) {
            }
        };
        z2 instance = z2.b();
        // only the first caller starts the initialization; the listener lock is released before it runs
        boolean startInitialization = false;
        // Only the branch that sets d starts initialization; a later caller only queues its
        // listener, or calls instance.a() when e is already set.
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
                    fg0.h("MobileAdsSettingManager initialization failed", e);
                }
                cv.c(this);
                // If mw.a and p8 are both true, work goes to uf0.a; if mw.b and p8 are both true,
                // to uf0.b; otherwise it runs here on the main thread.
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
        // Runs on every onCreate, including recreation, after ad initialization has been started.
        methodRequiresTwoPermission();
    }

    /**
     * If newInstance.d returns false for any entry in perms, the app settings dialog opens;
     * otherwise only a toast is shown.
     */
    @Override
    public void p(int requestCode, List<String> perms) {
        e_2<? extends Activity> newInstance = e_2.c(this);

        // a denied permission whose rationale can no longer be shown is denied for good
        boolean permanentlyDenied = false;

        for (String perm : perms) {
            if (!newInstance.d(perm)) {
                permanentlyDenied = true;
                break;
            }
        }

        if (permanentlyDenied) {
            // str is always null, so every isEmpty check below picks the resource string.
            String str = null;
            // Must match the request code handled in onActivityResult.
            int settingsRequestCode = 16061;
            String rationale = TextUtils.isEmpty(str) ? getString(R.string.rationale_ask_again) : str;
            String title = TextUtils.isEmpty(str) ? getString(R.string.title_settings_dialog) : str;
            String ok = TextUtils.isEmpty(str) ? getString(android.R.string.ok) : str;
            String cancel = TextUtils.isEmpty(str) ? getString(android.R.string.cancel) : str;

            g.a.a.b_2 build = new g.a.a.b_2(this, -1, rationale, title, ok, cancel, settingsRequestCode, 0, null);
            Context context = build.k;
            Intent intent = new Intent(context, AppSettingsDialogHolderActivity.class);
            intent.putExtra("extra_app_settings", build);
            Object host = build.j;
            // Only an Activity or an m host can start the dialog; any other host gets no dialog.
            if (host instanceof Activity) {
                ((Activity) host).startActivityForResult(intent, build.h);
            } else if (host instanceof m) {
                ((m) host).y0(intent, build.h);
            }
        } else {
            Toast.makeText(SplashNewActivity.this, "Permissions denied", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Only the return from the settings dialog is handled; permissions are checked again
        // because the user may have changed nothing.
        if (i == 16061) {
            if (c.d.b.b.a_2.n(SplashNewActivity.this, permissions)) {
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        SplashNewActivity.this.startActivity(new Intent(SplashNewActivity.this, MainOfAppActivity.class));
                        SplashNewActivity.this.finish();
                    }
                }, (long) 3000);
            } else {
                Toast.makeText(SplashNewActivity.this, "All permission required must...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The result is passed on with this activity as host, the same call used when all
        // permissions are already held.
        c.d.b.b.a_2.v(requestCode, permissions, grantResults, this);
    }

    @Override
    public void r(int requestCode, List<String> perms) {
        if (c.d.b.b.a_2.n(SplashNewActivity.this, String.valueOf(perms))) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    SplashNewActivity.this.startActivity(new Intent(SplashNewActivity.this, MainOfAppActivity.class));
                    SplashNewActivity.this.finish();
                }
            }, (long) 3000);
        }
    }

}
