// Stand-in for the ads SDK's ad request: carries nothing, as no ad service is asked.
package c.d.b.a.a;

public class f_2 {
    public f_2(a_2 builder) {
    }

    /** The request's builder. */
    public static class a_2 {
    }
}
