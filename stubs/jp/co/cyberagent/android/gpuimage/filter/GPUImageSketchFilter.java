// Stand-in for the GPU image filter library's sketch filter: dark lines where the luminance changes, white elsewhere.
package jp.co.cyberagent.android.gpuimage.filter;

/**
 * Works on the CPU over an int pixel array, unlike the library, which renders with an OpenGL
 * shader.
 */
public class GPUImageSketchFilter extends GPUImageFilter {
    public int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] l = new float[9];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                for (int i = 0; i < 9; i++) {
                    int p = at(pixels, width, height, x + i % 3 - 1, y + i / 3 - 1);
                    l[i] = luminance((p >> 16 & 255) / 255f, (p >> 8 & 255) / 255f, (p & 255) / 255f);
                }
                // Sobel gradients
                float gx = l[2] + 2f * l[5] + l[8] - l[0] - 2f * l[3] - l[6];
                float gy = l[6] + 2f * l[7] + l[8] - l[0] - 2f * l[1] - l[2];
                float value = 1f - (float) Math.sqrt(gx * gx + gy * gy);
                out[y * width + x] = argb(pixels[y * width + x] >>> 24, value, value, value);
            }
        }
        return out;
    }
}
