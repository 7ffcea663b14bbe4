package h.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * Plain stand-in for GPUImage's PixelBuffer (obfuscated h.a.a.a.a.i_2): no EGL. glReadPixels hands back the
 * renderer's image (bottom row first, as GL reads), so a render returns the image it was given.
 */
public class i_2 {
    public GLSurfaceView.Renderer a;
    public int b;
    public int c;
    public Bitmap d;
    public EGL10 e;
    public EGLDisplay f;
    public EGLConfig h;
    public EGLContext i;
    public EGLSurface j;
    public GL10 k;
    public String l;

    public i_2(int width, int height) {
        b = width;
        c = height;
        l = Thread.currentThread().getName();
        // Every EGL10 call returns true or null, so no display, context or surface is ever made,
        // unlike the real PixelBuffer.
        e = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class},
                (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.TRUE : null);
        k = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, m, args) -> {
            if (m.getName().equals("glReadPixels")) {
                // Width, height and buffer are the third, fourth and seventh glReadPixels
                // arguments; every other GL call does nothing.
                readPixels((int) args[2], (int) args[3], (IntBuffer) args[6]);
            }
            return null;
        });
    }

    /** The image's pixels as the bitmap keeps them in memory (what GL_RGBA bytes are on a device), bottom row first. */
    private void readPixels(int w, int h, IntBuffer out) {
        Bitmap image = a instanceof f_2 ? ((f_2) a).image : null;
        if (image == null) {
            return;
        }
        IntBuffer pixels = IntBuffer.allocate(w * h);
        image.copyPixelsToBuffer(pixels);
        for (int y = h - 1; y >= 0; y--) {
            out.put(pixels.array(), y * w, w);
        }
        out.rewind();
    }
}
