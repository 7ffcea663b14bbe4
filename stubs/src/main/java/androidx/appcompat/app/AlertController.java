package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/** Stand-in for AppCompat's AlertController; only its params holder is used. */
public class AlertController {

    /** AlertParams (obfuscated b_2): what c.b.b.c_2.a builds a dialog from. */
    public static class b_2 {
        public final Context a;
        /** Title and message. */
        public CharSequence d, f;
        /** Positive, negative and neutral button texts and listeners. */
        public CharSequence g, i, k;
        public DialogInterface.OnClickListener h, j, l;
        public boolean m = true;
        /** List items and their listener. */
        public CharSequence[] o;
        public DialogInterface.OnClickListener q;
        /** Custom view layout id. */
        public int r;
        /** Single choice, with the checked item. */
        public boolean s;
        public int t = -1;

        public b_2(Context context) {
            a = context;
        }
    }
}
