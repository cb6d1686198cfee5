// Stand-in for the GPU image filter library's gamma filter: raises each channel to the power gamma.
package d.a.a.a.a.h;

public class m extends g_2 {
    public float gamma;

    public m(float gamma) {
        this.gamma = gamma;
    }

    public void filterColor(float[] rgb, float x, float y) {
        for (int i = 0; i < 3; i++) {
            rgb[i] = (float) Math.pow(rgb[i], gamma);
        }
    }
}
