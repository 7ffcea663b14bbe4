package com.google.firebase.crashlytics;

/** Plain stand-in for Firebase Crashlytics: recorded exceptions are printed. */
public class FirebaseCrashlytics {
    private static final d.j.d.k.i_2 INSTANCE = new d.j.d.k.i_2();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        throwable.printStackTrace();
    }
}
