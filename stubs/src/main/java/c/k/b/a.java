package c.k.b;

import android.app.Activity;

/** Stand-in for AndroidX core's ActivityCompat (obfuscated c.k.b.a). */
public class a extends c.k.c.a {
    /** requestPermissions. */
    public static void c(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
