// Stand-in for the GPU image filter library's task that drops the renderer's image.
package d.a.a.a.a;

public class d_2 implements Runnable {
    public final f_2 a;

    public d_2(f_2 renderer) {
        this.a = renderer;
    }

    public void run() {
        a.image = null;
    }
}
