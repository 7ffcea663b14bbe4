package d.e.a;

import android.content.Context;

/** Stand-in for Glide's RequestManager (obfuscated d.e.a.m_2): starts a request for a model. */
public class m_2 {
    final Context context;

    m_2(Context context) {
        this.context = context;
    }

    /** load(String path). */
    public d_2 c(String path) {
        return new d_2(context, path, 0);
    }

    /** load(Integer drawable resource id). */
    public d_2 b(int resourceId) {
        return new d_2(context, null, resourceId);
    }

    /** OptionsApplier: nothing to apply here. */
    public interface a {
    }
}
