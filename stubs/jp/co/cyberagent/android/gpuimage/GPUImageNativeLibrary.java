// Stand-in for the GPU image filter library's native helper: keeps the frame last drawn and copies it out.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageNativeLibrary {
    /** The ARGB pixels of the frame last drawn, and its size. */
    public static int[] frame;
    public static int frameWidth;
    public static int frameHeight;

    /** Copies the frame last drawn into bitmap, as reading back the pixels would. */
    public static void adjustBitmap(Bitmap bitmap) {
        bitmap.setPixels(frame, 0, frameWidth, 0, 0, frameWidth, frameHeight);
    }
}
