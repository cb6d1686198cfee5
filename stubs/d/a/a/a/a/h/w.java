// Stand-in for the GPU image filter library's two-input filter: a filter with a second image.
package d.a.a.a.a.h;

import android.graphics.Bitmap;

public class w extends g_2 {
    /** The second image. */
    public Bitmap image;

    /** Sets the second image. */
    public void l(Bitmap bitmap) {
        image = bitmap;
    }
}
