package h.a.a.a.a;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/** Plain stand-in for GPUImage's GPUImageRenderer (obfuscated h.a.a.a.a.f_2): holds the filter and the image; draws nothing. */
public class f_2 implements GLSurfaceView.Renderer {
    public d_2 filter;
    public Bitmap image;
    public j_2 w;
    public boolean x;
    public boolean y;
    public int z;

    public f_2(d_2 filter) {
        this.filter = filter;
    }

    /** runOnDraw: runs the task at once. */
    public void e(Runnable runnable) {
        // Runs now; the real renderer queues it for the next frame.
        runnable.run();
    }

    /** deleteImage */
    public void c() {
        image = null;
    }

    /** setImageBitmap */
    public void f(Bitmap bitmap, boolean recycle) {
        // Ignores recycle, which the real renderer honours.
        image = bitmap;
    }

    /** adjustImageScaling */
    public void b() {
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
    }
}
