// Stand-in for the GPU image filter library's task that sets the renderer's filter.
package d.a.a.a.a;

public class c_2 implements Runnable {
    public final f_2 a;
    public final d.a.a.a.a.h.g_2 b;

    public c_2(f_2 renderer, d.a.a.a.a.h.g_2 filter) {
        this.a = renderer;
        this.b = filter;
    }

    public void run() {
        a.filter = b;
    }
}
