// Stand-in for the ads SDK's initialisation callback given to the ad service.
package c.d.b.a.a.a0.a;

public class y2 {
    public final z2 a;

    public y2(z2 manager) {
        this.a = manager;
    }
}
