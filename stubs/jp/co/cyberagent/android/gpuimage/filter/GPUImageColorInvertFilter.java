// Stand-in for the GPU image filter library's invert filter: each channel x becomes 1 - x (255 - x).
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageColorInvertFilter extends GPUImageFilter {
    public void filterColor(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = 1f - rgb[i];
        }
    }
}
