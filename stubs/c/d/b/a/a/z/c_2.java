// Stand-in for the ads SDK's initialisation listener.
package c.d.b.a.a.z;

public interface c_2 {
    void a(b_2 status);
}
