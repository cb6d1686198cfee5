// Stand-in for the GPU image filter library's emboss filter: a 3x3 relief kernel.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageEmbossFilter extends GPUImageFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return convolve(pixels, width, height, new float[]{
                -2f, -1f, 0f,
                -1f, 1f, 1f,
                0f, 1f, 2f});
    }
}
