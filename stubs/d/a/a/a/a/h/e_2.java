// Stand-in for the GPU image filter library's emboss filter: a 3x3 relief kernel.
package d.a.a.a.a.h;

public class e_2 extends g_2 {
    public int[] filter(int[] pixels, int width, int height) {
        return convolve(pixels, width, height, new float[]{
                -2f, -1f, 0f,
                -1f, 1f, 1f,
                0f, 1f, 2f});
    }
}
