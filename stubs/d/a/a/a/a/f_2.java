// Stand-in for the GPU image filter library's renderer: draws the image through the filter in Java.
package d.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.util.LinkedList;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import jp.co.cyberagent.android.gpuimage.GPUImageNativeLibrary;

public class f_2 implements GLSurfaceView.Renderer {
    public d.a.a.a.a.h.g_2 filter;
    /** The image drawn; null when there is none. */
    public Bitmap image;
    /** The surface size. */
    public int width;
    public int height;
    /** Flip flags (horizontal, vertical), rotation and scale type: settings kept for copying; the image is drawn unrotated, scaled to the surface. */
    public boolean o;
    public boolean p;
    public int n;
    public int q;
    /** Work for the next frame. */
    public final LinkedList<Runnable> queue = new LinkedList<>();

    public f_2(d.a.a.a.a.h.g_2 filter) {
        this.filter = filter;
    }

    /** Adjusts the image's scaling to the surface; it is scaled when drawn, so nothing is kept. */
    public void b() {
    }

    /** Queues work for the next frame. */
    public void d(Runnable runnable) {
        synchronized (queue) {
            queue.add(runnable);
        }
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
