// Stand-in for the GPU image filter library's two-input filter: a filter with a second image.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {
    /** The second image. */
    public Bitmap image;

    /** Sets the second image. */
    public void setBitmap(Bitmap bitmap) {
        image = bitmap;
    }
}
