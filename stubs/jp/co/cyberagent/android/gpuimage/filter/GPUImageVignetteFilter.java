// Stand-in for the GPU image filter library's vignette filter: fades to a colour between two distances from a centre.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.PointF;

public class GPUImageVignetteFilter extends GPUImageFilter {
    /** The centre, in image coordinates 0..1. */
    public PointF center;
    public float[] color;
    public float start;
    public float end;

    public GPUImageVignetteFilter(PointF center, float[] color, float start, float end) {
        this.center = center;
        this.color = color;
        this.start = start;
        this.end = end;
    }

    public void filterColor(float[] rgb, float x, float y) {
        float d = (float) Math.hypot(x - center.x, y - center.y);
        float f = Math.max(0f, Math.min(1f, (d - start) / (end - start)));
        f = f * f * (3f - 2f * f);
        for (int i = 0; i < 3; i++) {
            rgb[i] += (color[i] - rgb[i]) * f;
        }
    }
}
