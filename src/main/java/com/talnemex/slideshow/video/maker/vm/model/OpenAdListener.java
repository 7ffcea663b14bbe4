/*
 * Reacts to the app-open ad's full-screen callbacks: c sets the shared static showing flag, and a,
 * also reached through b, clears the ad and flag and then asks AppOpenManager for a fresh one.
 */
package com.talnemex.slideshow.video.maker.vm.model;

/** Full-screen callback of the app-open ad: marks it showing; on dismiss or failure drops it and loads the next. */
public class OpenAdListener extends d.j.b.b.a.j_2 {
    public final AppOpenManager manager;

    public OpenAdListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void a() {
        // Both are cleared before loadAd, so the next load starts with no ad held and no show in
        // progress.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    @Override
    public void b(d.j.b.b.a.a adError) {
        a();
    }

    @Override
    public void c() {
        AppOpenManager.isShowingAd = true;
    }
}
