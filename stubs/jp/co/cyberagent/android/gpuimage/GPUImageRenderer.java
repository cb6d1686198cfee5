// Stand-in for the GPU image filter library's renderer: draws the image through the filter in Java.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

public class GPUImageRenderer implements GLSurfaceView.Renderer {
    public GPUImageFilter filter;
    /** The image drawn; null when there is none. */
    public Bitmap image;
    /** The surface size. */
    public int width;
    public int height;
    /** Flip flags (horizontal, vertical), rotation and scale type: settings kept for copying; the image is drawn unrotated, scaled to the surface. */
    public boolean flipHorizontal;
    public boolean flipVertical;
    public int rotation;
    public int scaleType;
    /** Work for the next frame. */
    public final LinkedList<Runnable> queue = new LinkedList<>();

    public GPUImageRenderer(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Adjusts the image's scaling to the surface; it is scaled when drawn, so nothing is kept. */
    public void adjustImageScaling() {
    }

    /** Queues work for the next frame. */
    public void runOnDraw(Runnable runnable) {
        synchronized (queue) {
            queue.add(runnable);
        }
    }

    /** Sets the filter at the next frame. */
    public void setFilter(final GPUImageFilter filter) {
        runOnDraw(new Runnable() {
            public void run() {
                GPUImageRenderer.this.filter = filter;
            }
        });
    }

    /** Drops the image at the next frame. */
    public void deleteImage() {
        runOnDraw(new Runnable() {
            public void run() {
                image = null;
            }
        });
    }

    /** Sets the image at the next frame; like uploading a texture, the renderer keeps its own copy, so the bitmap may be recycled. */
    public void setImageBitmap(final Bitmap bitmap, final boolean recycle) {
        runOnDraw(new Runnable() {
            public void run() {
                image = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                if (recycle) {
                    bitmap.recycle();
                }
            }
        });
    }

    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Runs the queued work, then draws the image through the filter into the frame. */
    public void onDrawFrame(GL10 gl) {
        synchronized (queue) {
            while (!queue.isEmpty()) {
                queue.poll().run();
            }
        }
        if (image == null) {
            return;
        }
        int[] pixels = new int[width * height];
        Bitmap.createScaledBitmap(image, width, height, true).getPixels(pixels, 0, width, 0, 0, width, height);
        GPUImageNativeLibrary.frame = filter.filter(pixels, width, height);
        GPUImageNativeLibrary.frameWidth = width;
        GPUImageNativeLibrary.frameHeight = height;
    }
}
