// Stand-in for the GPU image filter library's blur filter: a weighted 3x3 average.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageGaussianBlurFilter extends GPUImageFilter {
    public int[] filter(int[] pixels, int width, int height) {
        return convolve(pixels, width, height, new float[]{
                1 / 16f, 2 / 16f, 1 / 16f,
                2 / 16f, 4 / 16f, 2 / 16f,
                1 / 16f, 2 / 16f, 1 / 16f});
    }
}
