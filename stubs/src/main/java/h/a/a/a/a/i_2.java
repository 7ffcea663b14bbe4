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
 * renderer's image (RGBA bytes, bottom row first, as GL reads), so a render returns the image it was given.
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
        e = (EGL10) Proxy.newProxyInstance(EGL10.class.getClassLoader(), new Class[]{EGL10.class},
                (p, m, args) -> m.getReturnType() == boolean.class ? Boolean.TRUE : null);
        k = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class[]{GL10.class}, (p, m, args) -> {
            if (m.getName().equals("glReadPixels")) {
                readPixels((int) args[2], (int) args[3], (IntBuffer) args[6]);
            }
            return null;
        });
    }

    private void readPixels(int w, int h, IntBuffer out) {
        Bitmap image = a instanceof f_2 ? ((f_2) a).image : null;
        if (image == null) {
            return;
        }
        for (int y = h - 1; y >= 0; y--) {
            for (int x = 0; x < w; x++) {
                int p = image.getPixel(x, y);
                out.put((p & 0xff00ff00) | ((p >> 16) & 0xff) | ((p & 0xff) << 16));
            }
        }
        out.rewind();
    }
}
