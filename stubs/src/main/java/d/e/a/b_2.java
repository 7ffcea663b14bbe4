package d.e.a;

import android.graphics.Bitmap;

/** Stand-in for Glide's BitmapTypeRequest (obfuscated d.e.a.b_2), what asBitmap() gives. */
public class b_2<T> {
    /** diskCacheStrategy (nothing is cached here). */
    public d.e.a.q.i.b_2 B;
    private final d_2 request;

    public b_2(d_2 request, Object streamLoader, Object fileDescriptorLoader, m_2.a optionsApplier) {
        this.request = request;
    }

    /** signature(key): without a cache every load is fresh. */
    public b_2<T> l(d.e.a.v.c_2 signature) {
        return this;
    }

    /** into(target): hands the decoded bitmap to the target; nothing when it cannot be decoded. */
    public void e(d.e.a.u.g.g_2<Bitmap> target) {
        Bitmap bitmap = request.decode(0, 0);
        if (bitmap != null) target.g(bitmap, null);
    }
}
