package d.e.a;

import android.content.Context;

/**
 * Stand-in for Glide (obfuscated d.e.a.i_2). Requests load on the calling thread, straight from the
 * file or resource; nothing is cached.
 */
public class i_2 {
    private static final i_2 INSTANCE = new i_2();

    /** The engine, whose disk cache VideoThemeActivity clears. */
    public final Engine b = new Engine();

    /** Glide.get(context). */
    public static i_2 d(Context context) {
        return INSTANCE;
    }

    /** Glide.with(context). */
    public static m_2 f(Context context) {
        return new m_2(context);
    }

    /** Glide.with(activity). */
    public static m_2 g(Context activity) {
        return new m_2(activity);
    }

    public static class Engine {
        /** Disk cache provider: {@code a()} gives the disk cache. */
        public final DiskCacheProvider g = new DiskCacheProvider();
    }

    public static class DiskCacheProvider {
        public DiskCache a() {
            return new DiskCache();
        }
    }

    public static class DiskCache {
        /** Nothing is written to disk, so there is nothing to remove. */
        public void clear() {
        }
    }
}
