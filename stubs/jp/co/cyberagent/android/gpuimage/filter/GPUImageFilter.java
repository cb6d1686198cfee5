// Stand-in for the GPU image filter library's base filter: filters ARGB pixels in Java; this one passes them through.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {

    /** Returns the filtered copy of a width x height image's ARGB pixels; each pixel goes through filterColor, alpha kept. */
    public int[] filter(int[] pixels, int width, int height) {
        int[] out = new int[pixels.length];
        float[] rgb = new float[3];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int p = pixels[y * width + x];
                rgb[0] = (p >> 16 & 255) / 255f;
                rgb[1] = (p >> 8 & 255) / 255f;
                rgb[2] = (p & 255) / 255f;
                filterColor(rgb, (x + 0.5f) / width, (y + 0.5f) / height);
                out[y * width + x] = argb(p >>> 24, rgb[0], rgb[1], rgb[2]);
            }
        }
        return out;
    }

    /** Changes one pixel's colour (r, g, b in 0..1) in place; x, y is its place in the image (0..1). Unchanged here. */
    public void filterColor(float[] rgb, float x, float y) {
    }

    /** Releases the filter; nothing is held here. */
    public void destroy() {
    }

    /** Packs alpha (0..255) and r, g, b (0..1, clamped) into an ARGB pixel. */
    public static int argb(int alpha, float r, float g, float b) {
        return alpha << 24 | channel(r) << 16 | channel(g) << 8 | channel(b);
    }

    public static int channel(float value) {
        return Math.round(Math.max(0f, Math.min(1f, value)) * 255f);
    }

    public static float luminance(float r, float g, float b) {
        return 0.2125f * r + 0.7154f * g + 0.0721f * b;
    }

    /** The pixel at (x, y); outside the image, the nearest edge pixel. */
    public static int at(int[] pixels, int width, int height, int x, int y) {
        return pixels[Math.max(0, Math.min(height - 1, y)) * width + Math.max(0, Math.min(width - 1, x))];
    }

    /** Convolves r, g and b with a 3x3 kernel (rows top to bottom); alpha kept. */
    public static int[] convolve(int[] pixels, int width, int height, float[] kernel) {
        int[] out = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                float r = 0f, g = 0f, b = 0f;
                for (int i = 0; i < 9; i++) {
                    int p = at(pixels, width, height, x + i % 3 - 1, y + i / 3 - 1);
                    r += kernel[i] * (p >> 16 & 255);
                    g += kernel[i] * (p >> 8 & 255);
                    b += kernel[i] * (p & 255);
                }
                out[y * width + x] = argb(pixels[y * width + x] >>> 24, r / 255f, g / 255f, b / 255f);
            }
        }
        return out;
    }
}
