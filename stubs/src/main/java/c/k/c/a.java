package c.k.c;

import android.content.Context;
import android.os.Process;

import androidx.core.content.ContextCompat;

/** Stand-in for AndroidX core's ContextCompat under its obfuscated name c.k.c.a. */
public class a extends ContextCompat {
    /** The shared lock object of ContextCompat. */
    public static final Object a_4 = new Object();

    /** checkSelfPermission. */
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }

    /** Api23Impl. */
    public static class d_2 {
        /** getColor. */
        public static int a(Context context, int id) {
            return getColor(context, id);
        }
    }
}
