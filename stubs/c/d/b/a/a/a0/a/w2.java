// Stand-in for the ads SDK's initialisation task run on a background executor.
package c.d.b.a.a.a0.a;

import android.content.Context;

import c.d.b.a.a.z.c_2;

public class w2 implements Runnable {
    public final z2 a;
    public final Context b;
    public final c_2 c;

    public w2(z2 manager, Context context, c_2 listener) {
        this.a = manager;
        this.b = context;
        this.c = listener;
    }

    /** Initialises; the listener is told among the queued ones. */
    public void run() {
        a.d(b);
    }
}
