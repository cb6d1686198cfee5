// Stand-in for the ads SDK's load error.
package c.d.b.a.a;

public class l extends a_2 {
}
