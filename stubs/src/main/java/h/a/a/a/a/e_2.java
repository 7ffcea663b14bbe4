package h.a.a.a.a;

import android.graphics.Bitmap;

/** Stand-in for GPUImage's GPUImageLookupFilter (obfuscated h.a.a.a.a.e_2): keeps its lookup image. */
public class e_2 extends d_2 {
    public Bitmap lookup;

    public void setBitmap(Bitmap bitmap) {
        lookup = bitmap;
    }
}
