package h.a.a.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

/** Plain stand-in for GPUImage's GPUImage (obfuscated h.a.a.a.a.b_2): renderer, no surface, current filter and image. */
public class b_2 {
    public f_2 b;
    public GLSurfaceView c;
    public d_2 d = new d_2();
    public Bitmap e;
    public int f;

    /**
     * Unlike the real constructor, no OpenGL ES 2.0 check throws.
     */
    public b_2(Context context) {
        b = new f_2(d);
    }

    /** requestRender */
    public void a() {
    }
}
