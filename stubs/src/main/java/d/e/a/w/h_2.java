package d.e.a.w;

import android.os.Looper;

/** Stand-in for Glide's Util (obfuscated d.e.a.w.h_2). */
public class h_2 {
    /** isOnBackgroundThread. */
    public static boolean e() {
        return Looper.myLooper() != Looper.getMainLooper();
    }
}
