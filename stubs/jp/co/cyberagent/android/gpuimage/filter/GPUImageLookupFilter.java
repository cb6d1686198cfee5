// Stand-in for the GPU image filter library's lookup filter: maps each colour through a 512x512 table of 8x8 tiles.
package jp.co.cyberagent.android.gpuimage.filter;

import android.graphics.Bitmap;

public class GPUImageLookupFilter extends GPUImageTwoInputFilter {
    /** The table's pixels: tile number = blue * 63, within a 64x64 tile x = red * 63, y = green * 63. */
    public int[] table;

    public int[] filter(int[] pixels, int width, int height) {
        Bitmap lookup = image.getWidth() == 512 && image.getHeight() == 512 ? image : Bitmap.createScaledBitmap(image, 512, 512, true);
        table = new int[512 * 512];
        lookup.getPixels(table, 0, 512, 0, 0, 512, 512);
        return super.filter(pixels, width, height);
    }

    public void filterColor(float[] rgb, float x, float y) {
        float blue = rgb[2] * 63f;
        int tile = (int) blue;
        float f = blue - tile;
        int p0 = entry(tile, rgb[0], rgb[1]);
        int p1 = entry(Math.min(63, tile + 1), rgb[0], rgb[1]);
        for (int i = 0; i < 3; i++) {
            int shift = 16 - 8 * i;
            rgb[i] = ((p0 >> shift & 255) * (1f - f) + (p1 >> shift & 255) * f) / 255f;
        }
    }

    public int entry(int tile, float red, float green) {
        return table[(tile / 8 * 64 + Math.round(green * 63f)) * 512 + tile % 8 * 64 + Math.round(red * 63f)];
    }
}
