package d.j.d.k;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/** Plain stand-in for FirebaseCrashlytics under its obfuscated name d.j.d.k.i_2. */
public class i_2 extends FirebaseCrashlytics {
    /** getInstance. */
    public static i_2 a() {
        return (i_2) getInstance();
    }

    /** recordException. */
    public void b(Throwable throwable) {
        recordException(throwable);
    }
}
