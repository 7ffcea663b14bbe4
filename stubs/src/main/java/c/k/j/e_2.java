package c.k.j;

import android.content.Context;
import android.view.GestureDetector;

/** Stand-in for AndroidX GestureDetectorCompat (obfuscated c.k.j.e_2): the platform GestureDetector. */
public class e_2 extends GestureDetector {
    public e_2(Context context, GestureDetector.OnGestureListener listener) {
        super(context, listener);
    }
}
