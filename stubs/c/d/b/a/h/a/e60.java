// Stand-in for the ads SDK's mediation adapter creator: no adapters here.
package c.d.b.a.h.a;

public class e60 {
}
