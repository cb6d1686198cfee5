// Stand-in for the ads SDK's settings manager: initialising completes at once and tells the queued listeners.
package c.d.b.a.a.a0.a;

import android.content.Context;
import android.os.RemoteException;

import java.util.ArrayList;

import c.d.b.a.a.z.b_2;
import c.d.b.a.a.z.c_2;
import c.d.b.a.h.a.e60;

public class z2 {
    public static final z2 instance = new z2();

    /** Guards the flags and the listener list. */
    public final Object b = new Object();
    /** Listeners waiting for initialisation to complete. */
    public final ArrayList<c_2> c_4 = new ArrayList<>();
    /** Initialising. */
    public boolean d;
    /** Initialised. */
    public boolean e;
    /** Guards starting the initialisation. */
    public final Object f = new Object();
    public Service g;
    /** The request configuration. */
    public Object h = new Object();

    /** The one settings manager. */
    public static z2 b() {
        return instance;
    }

    /** The initialisation status. */
    public b_2 a() {
        return new b_2();
    }

    /** Initialises, then tells the queued listeners. */
    public void d(Context context) {
        synchronized (b) {
            d = false;
            e = true;
            for (c_2 listener : c_4) {
                listener.a(a());
            }
            c_4.clear();
        }
    }

    /** Connects to the ad service. */
    public void e(Context context) {
        if (g == null) {
            g = new Service();
        }
    }

    /** The ad service's settings; it keeps nothing. */
    public static class Service {
        public void H2(y2 callback) throws RemoteException {
        }

        public void U3(e60 adapterCreator) throws RemoteException {
        }
    }
}
