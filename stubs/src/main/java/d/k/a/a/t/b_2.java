package d.k.a.a.t;

import android.content.Context;

/** Stand-in for PictureSelector's PictureAppMaster (obfuscated d.k.a.a.t.b_2): holds the app hook. */
public class b_2 {
    private static final b_2 INSTANCE = new b_2();
    public a k;

    public static b_2 c() {
        return INSTANCE;
    }

    /** getAppContext. */
    public Context b() {
        return k == null ? null : k.b();
    }
}
