package app.ads;

import d.j.b.b.a.x.b_2;
import d.j.b.b.a.x.c_2;

/**
 * Stateless listener shared through INSTANCE; its callback has no effect.
 */
public final class AdInitListener implements c_2 {

    public static final AdInitListener INSTANCE = new AdInitListener();

    @Override
    public final void onInitializationComplete(b_2 initializationStatus) {
    }

}
