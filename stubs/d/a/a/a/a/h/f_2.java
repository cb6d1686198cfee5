// Stand-in for the GPU image filter library's exposure filter: multiplies each channel by 2^exposure.
package d.a.a.a.a.h;

public class f_2 extends g_2 {
    public float exposure;

    public f_2(float exposure) {
        this.exposure = exposure;
    }

    public void filterColor(float[] rgb, float x, float y) {
        float factor = (float) Math.pow(2.0, exposure);
        for (int i = 0; i < 3; i++) {
            rgb[i] *= factor;
        }
    }
}
