// Stand-in for the GPU image filter library's haze filter: lays a white haze of the given strength over the image.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHazeFilter extends GPUImageFilter {
    public float distance = 0.2f;

    public void filterColor(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] * (1f - distance) + distance;
        }
    }
}
