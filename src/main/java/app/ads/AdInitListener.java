package app.ads;

import com.talnemex.slideshow.video.maker.MainActivity;
import d.j.b.b.a.x.b_2;
import d.j.b.b.a.x.c_2;

/**
 * Stateless listener shared through INSTANCE; its callback has no effect beyond reading
 * MainActivity.ZERO.
 */
public final class AdInitListener implements c_2 {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(b_2 x) {
        // Only reads MainActivity's static field; nothing else to do here
        int i = MainActivity.ZERO;
    }

}
