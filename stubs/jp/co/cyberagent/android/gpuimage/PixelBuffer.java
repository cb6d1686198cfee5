// Stand-in for the GPU image filter library's off-screen pixel buffer: no GPU here, so no EGL display, context or surface.
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

public class PixelBuffer {
    public GPUImageRenderer renderer;
    /** Width and height. */
    public int width;
    public int height;
    /** The bitmap last read back. */
    public Bitmap bitmap;
    /** EGL whose calls do nothing and succeed. */
    public EGL10 egl10;
    /** Display, config, context, surface and GL: none here (null). */
    public EGLDisplay eglDisplay;
    public EGLConfig eglConfig;
    public EGLContext eglContext;
    public EGLSurface eglSurface;
    public GL10 gl10;
    /** The name of the thread that owns the buffer: the one that made it. */
    public String mThreadOwner;

    public PixelBuffer(int width, int height) {
        this.width = width;
        this.height = height;
        egl10 = new NoEgl();
        mThreadOwner = Thread.currentThread().getName();
    }

    /**
     * EGL that does nothing: every call succeeds and makes nothing. (It reads none of EGL10's
     * constants, whose set-up needs the device's native EGL.)
     */
    public static class NoEgl implements EGL10 {
        public boolean eglChooseConfig(EGLDisplay display, int[] attribs, EGLConfig[] configs, int size, int[] count) { return true; }
        public boolean eglCopyBuffers(EGLDisplay display, EGLSurface surface, Object pixmap) { return true; }
        public EGLContext eglCreateContext(EGLDisplay display, EGLConfig config, EGLContext share, int[] attribs) { return null; }
        public EGLSurface eglCreatePbufferSurface(EGLDisplay display, EGLConfig config, int[] attribs) { return null; }
        public EGLSurface eglCreatePixmapSurface(EGLDisplay display, EGLConfig config, Object pixmap, int[] attribs) { return null; }
        public EGLSurface eglCreateWindowSurface(EGLDisplay display, EGLConfig config, Object window, int[] attribs) { return null; }
        public boolean eglDestroyContext(EGLDisplay display, EGLContext context) { return true; }
        public boolean eglDestroySurface(EGLDisplay display, EGLSurface surface) { return true; }
        public boolean eglGetConfigAttrib(EGLDisplay display, EGLConfig config, int attribute, int[] value) { return true; }
        public boolean eglGetConfigs(EGLDisplay display, EGLConfig[] configs, int size, int[] count) { return true; }
        public EGLContext eglGetCurrentContext() { return null; }
        public EGLDisplay eglGetCurrentDisplay() { return null; }
        public EGLSurface eglGetCurrentSurface(int readDraw) { return null; }
        public EGLDisplay eglGetDisplay(Object nativeDisplay) { return null; }
        public int eglGetError() { return EGL_SUCCESS; }
        public boolean eglInitialize(EGLDisplay display, int[] version) { return true; }
        public boolean eglMakeCurrent(EGLDisplay display, EGLSurface draw, EGLSurface read, EGLContext context) { return true; }
        public boolean eglQueryContext(EGLDisplay display, EGLContext context, int attribute, int[] value) { return true; }
        public String eglQueryString(EGLDisplay display, int name) { return null; }
        public boolean eglQuerySurface(EGLDisplay display, EGLSurface surface, int attribute, int[] value) { return true; }
        public boolean eglReleaseThread() { return true; }
        public boolean eglSwapBuffers(EGLDisplay display, EGLSurface surface) { return true; }
        public boolean eglTerminate(EGLDisplay display) { return true; }
        public boolean eglWaitGL() { return true; }
        public boolean eglWaitNative(int engine, Object target) { return true; }
    }
}
