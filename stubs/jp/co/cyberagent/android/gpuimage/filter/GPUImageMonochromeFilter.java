// Stand-in for the GPU image filter library's monochrome filter: the luminance tinted with one colour, mixed in by intensity.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageMonochromeFilter extends GPUImageFilter {
    public float intensity;
    /** The tint: r, g, b (0..1). */
    public float[] color;

    public GPUImageMonochromeFilter(float intensity, float[] color) {
        this.intensity = intensity;
        this.color = color;
    }

    public void filterColor(float[] rgb, float x, float y) {
        float l = luminance(rgb[0], rgb[1], rgb[2]);
        for (int i = 0; i < 3; i++) {
            // overlay of the luminance and the tint
            float tinted = l < 0.5f ? 2f * l * color[i] : 1f - 2f * (1f - l) * (1f - color[i]);
            rgb[i] += (tinted - rgb[i]) * intensity;
        }
    }
}
