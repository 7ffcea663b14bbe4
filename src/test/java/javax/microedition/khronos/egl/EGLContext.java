/*
 * Lets the JVM load EGLContext without native EGL: getEGL always returns null, and getGL is left
 * for a subclass to supply.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

/**
 * Test host shim over the platform's EGLContext, whose static init needs the device's native EGL: the filter
 * task's offscreen render names EGL10's constants, and those load this class on the JVM.
 */
public abstract class EGLContext {
    public static EGL getEGL() {
        return null;
    }

    public abstract GL getGL();
}
