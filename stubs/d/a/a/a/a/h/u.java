// Stand-in for the GPU image filter library's sharpen filter: the pixel less its four neighbours, weighted by the sharpness.
package d.a.a.a.a.h;

public class u extends g_2 {
    /** The sharpness. */
    public float l;
    /** The sharpness uniform's location. */
    public int k;

    /** Sets the uniform at location; the one here is the sharpness. */
    public void k(int location, float value) {
        if (location == k) {
            l = value;
        }
    }

    public int[] filter(int[] pixels, int width, int height) {
        return convolve(pixels, width, height, new float[]{
                0f, -l, 0f,
                -l, 1f + 4f * l, -l,
                0f, -l, 0f});
    }
}
