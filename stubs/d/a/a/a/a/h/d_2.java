// Stand-in for the GPU image filter library's invert filter: each channel x becomes 1 - x (255 - x).
package d.a.a.a.a.h;

public class d_2 extends g_2 {
    public void filterColor(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = 1f - rgb[i];
        }
    }
}
