// Stand-in for the GPU image filter library's grayscale filter: sets r, g and b to the luminance.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGrayscaleFilter extends GPUImageFilter {
    public void filterColor(float[] rgb, float x, float y) {
        float l = luminance(rgb[0], rgb[1], rgb[2]);
        rgb[0] = l;
        rgb[1] = l;
        rgb[2] = l;
    }
}
