// Stand-in for the ads SDK's client holder, whose d reads the SDK's flags.
package c.d.b.a.a.a0.a;

public class x {
    public static final x a = new x();

    public final Flags d = new Flags();

    public static class Flags {
        /** The flag's value: no flag is on here. */
        public Object a(Object flag) {
            return Boolean.FALSE;
        }
    }
}
