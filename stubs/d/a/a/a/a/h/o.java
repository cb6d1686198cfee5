// Stand-in for the GPU image filter library's haze filter: lays a white haze of the given strength over the image.
package d.a.a.a.a.h;

public class o extends g_2 {
    public float distance = 0.2f;

    public void filterColor(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = rgb[i] * (1f - distance) + distance;
        }
    }
}
