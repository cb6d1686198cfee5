// Stand-in for the ads SDK's switches for initialising on a background thread.
package c.d.b.a.h.a;

public class mw {
    public static final mw a = new mw();
    public static final mw b = new mw();

    /** The switch's value: off. */
    public Object e() {
        return Boolean.FALSE;
    }
}
