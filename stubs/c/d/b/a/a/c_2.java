// Stand-in for the ads SDK's banner ad listener.
package c.d.b.a.a;

public abstract class c_2 {
    /** The banner failed to load. */
    public void c(l error) {
    }

    /** The banner loaded. */
    public void e() {
    }

    /** The banner was opened. */
    public void f() {
    }
}
