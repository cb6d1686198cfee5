// Stand-in for the GPU image filter library's hue filter: turns the colour round the grey axis by the given degrees.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageHueFilter extends GPUImageFilter {
    public float hue;

    public GPUImageHueFilter(float hue) {
        this.hue = hue;
    }

    public void filterColor(float[] rgb, float x, float y) {
        double angle = Math.toRadians(hue);
        float c = (float) Math.cos(angle);
        float k = (1f - c) / 3f;
        float s = (float) (Math.sin(angle) / Math.sqrt(3.0));
        float r = rgb[0], g = rgb[1], b = rgb[2];
        rgb[0] = r * (c + k) + g * (k - s) + b * (k + s);
        rgb[1] = r * (k + s) + g * (c + k) + b * (k - s);
        rgb[2] = r * (k - s) + g * (k + s) + b * (c + k);
    }
}
