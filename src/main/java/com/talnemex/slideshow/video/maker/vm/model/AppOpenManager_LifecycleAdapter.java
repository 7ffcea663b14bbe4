/*
 * Forwards ON_START events to AppOpenManager.onStart and ignores every other event and any call
 * flagged onAny.
 */
package com.talnemex.slideshow.video.maker.vm.model;

import c.s.e_2;
import c.s.f_2;
import c.s.j_2;
import c.s.p;

public class AppOpenManager_LifecycleAdapter implements e_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenManager_LifecycleAdapter(AppOpenManager receiver) {
        this.appOpenManager = receiver;
    }

    @Override
    public void a(j_2 owner, f_2.a event,
                  boolean onAny, p logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a.ON_START) {
            if (hasLogger) {
                // Skip the call if onStart was already dispatched through this logger.
                Integer previous = logger.a.get("onStart");
                int mask;
                if (previous != null) {
                    mask = previous;
                } else {
                    mask = 0;
                }
                // Bit 1 of the stored mask marks onStart as done. On the first dispatch there is
                // no entry, so the mask is 0, wasCalled is false and 1 is stored. A second
                // dispatch through the same logger reads 1 and returns. Without a logger, every
                // ON_START is forwarded.
                boolean wasCalled = (mask & 1) != 0;
                logger.a.put("onStart", mask | 1);
                if (wasCalled) {
                    return;
                }
            }
            appOpenManager.onStart();
        }
    }
}
