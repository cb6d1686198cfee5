// Stand-in for the GPU image filter library's image holder: its renderer and current filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImage {
    /** The renderer. */
    public GPUImageRenderer renderer;
    /** The current filter; at first the base filter, which passes pixels through. */
    public GPUImageFilter filter;

    public GPUImage(Context context) {
        filter = new GPUImageFilter();
        renderer = new GPUImageRenderer(filter);
    }
}
