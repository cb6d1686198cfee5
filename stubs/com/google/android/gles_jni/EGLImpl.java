package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGL;

/**
 * Stand-in for the framework's EGL binding, which needs the device's native EGL library.
 * EGL10's constants (EGL_NO_CONTEXT, EGL_NO_SURFACE) make one when first read; the filter
 * stand-ins' pixel buffer does its own (empty) EGL calls.
 */
public class EGLImpl implements EGL {
}
