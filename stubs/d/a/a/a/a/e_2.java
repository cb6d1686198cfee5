// Stand-in for the GPU image filter library's task that sets the renderer's image.
package d.a.a.a.a;

import android.graphics.Bitmap;

public class e_2 implements Runnable {
    public final f_2 a;
    public final Bitmap b;
    public final boolean c;

    public e_2(f_2 renderer, Bitmap bitmap, boolean recycle) {
        this.a = renderer;
        this.b = bitmap;
        this.c = recycle;
    }

    /** Like uploading a texture: the renderer keeps its own copy, so the bitmap may be recycled. */
    public void run() {
        a.image = b.copy(Bitmap.Config.ARGB_8888, false);
        if (c) {
            b.recycle();
        }
    }
}
