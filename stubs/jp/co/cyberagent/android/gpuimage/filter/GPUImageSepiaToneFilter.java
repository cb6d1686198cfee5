// Stand-in for the GPU image filter library's sepia filter: a brown-toned mix of the channels.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageSepiaToneFilter extends GPUImageFilter {
    public void filterColor(float[] rgb, float x, float y) {
        float r = rgb[0], g = rgb[1], b = rgb[2];
        rgb[0] = 0.393f * r + 0.769f * g + 0.189f * b;
        rgb[1] = 0.349f * r + 0.686f * g + 0.168f * b;
        rgb[2] = 0.272f * r + 0.534f * g + 0.131f * b;
    }
}
