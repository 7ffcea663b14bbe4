/*
 * Gives tests an EGLContext that only keeps the native handle it was given; getGL always returns
 * null, so no GL object comes from it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

/** Test host shim over the platform's EGLContextImpl, whose GL needs the device's native GLES (see EGLContext). */
public class EGLContextImpl extends EGLContext {
    public final long mEGLContext;

    public EGLContextImpl(long context) {
        mEGLContext = context;
    }

    @Override
    public GL getGL() {
        return null;
    }
}
