package d.e.a.r;

import android.app.Activity;

/** Stand-in for Glide's RequestManagerRetriever (obfuscated d.e.a.r.j_2). */
public class j_2 {
    /** The single retriever. */
    public static final j_2 o = new j_2();

    public d.e.a.m_2 a(Activity activity) {
        return d.e.a.i_2.g(activity);
    }
}
