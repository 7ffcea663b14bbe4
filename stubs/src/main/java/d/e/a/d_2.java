package d.e.a;

import android.content.Context;

/** Stand-in for Glide's DrawableTypeRequest (obfuscated d.e.a.d_2). */
public class d_2 extends c_2 {
    /** The stream and file-descriptor model loaders and the options applier (unused here). */
    public Object E, F;
    public m_2.a G;

    d_2(Context context, String path, int resourceId) {
        super(context, path, resourceId);
    }
}
