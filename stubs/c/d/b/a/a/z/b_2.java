// Stand-in for the ads SDK's initialisation status.
package c.d.b.a.a.z;

public class b_2 {
}
