// Stand-in for the ads SDK's interstitial load callback.
package c.d.b.a.a.b0;

import c.d.b.a.a.l;

public abstract class b_2 {
    /** The load failed. */
    public void a(l error) {
    }

    /** The load succeeded: ad is the interstitial (a_2). */
    public void b(Object ad) {
    }
}
