// Stand-in for the ads SDK's banner view: an empty frame whose every load succeeds.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import c.d.b.a.a.c_2;
import c.d.b.a.a.f_2;

public class AdView extends FrameLayout {
    public c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner; posted, so the listener set just after this call is told it loaded. */
    public void a(f_2 request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                listener.e();
            }
        });
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }
}
