package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Stand-in for the framework's OpenGL ES binding, which needs the device's native GL library.
 * EGL10's constants make one when first read; nothing draws through it.
 */
public class GLImpl implements GL {
}
