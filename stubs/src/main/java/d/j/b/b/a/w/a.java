package d.j.b.b.a.w;

import android.util.Log;

/** Plain stand-in for the Mobile Ads internal helpers (obfuscated d.j.b.b.a.w.a). */
public class a {
    /** checkNotNull. */
    public static Object h(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }

    /** Logs an error. */
    public static void S2(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
