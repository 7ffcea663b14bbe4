/*
 * Keeps at most one loaded app open ad and, each time onStart runs, either shows it or starts
 * fetching one. The activity lifecycle callbacks registered in the constructor keep
 * currentActivity pointing at the last started or resumed activity, and onStart reads that field
 * to choose its branch. loadAd sends a request whose success callback stores the result in
 * appOpenAd, and isAdAvailable only checks whether that field is set. isShowingAd is static, so
 * every instance shares it.
 */
package com.talnemex.slideshow.video.maker.vm.model;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.RemoteException;

import c.s.f_2;
import c.s.i_2;
import c.s.s;
import c.s.t;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.SplashScreenActivity;

import d.j.b.b.a.k_2;
import d.j.b.b.a.t.a;
import d.j.b.b.e.a.ap;
import d.j.b.b.e.a.aq;
import d.j.b.b.e.a.gp;
import d.j.b.b.e.a.hj;
import d.j.b.b.e.a.ks;
import d.j.b.b.e.a.ls;
import d.j.b.b.e.a.m40;
import d.j.b.b.e.a.pp;
import d.j.b.b.e.a.vq;
import d.j.b.b.e.a.yp;
import d.j.b.b.e.a.zo;

import java.util.Objects;

/** Prefetches App Open Ads. */
public class AppOpenManager implements i_2, Application.ActivityLifecycleCallbacks {
    /**
     * Set only by the success callback in loadAd. While it is null, every onStart call reaches
     * loadAd, on the splash screen or elsewhere.
     */
    public a appOpenAd = null;
    public a.a_2 adLoadCallback;
    public final MyApplication myApplication;
    public static boolean isShowingAd = false;
    public Activity currentActivity;

    public AppOpenManager(MyApplication myApplication) {
        this.myApplication = myApplication;
        // Registering here means currentActivity follows every activity started after
        // construction, and onStart depends on that field.
        this.myApplication.registerActivityLifecycleCallbacks(this);
        t.s.p.a(this);
    }


    public void loadAd() {
        // Do not load a new ad if one is already loaded.
        if (isAdAvailable()) {
            return;
        }

        // This callback is replaced on every load that gets past the check above. A load still in
        // flight does not count as available, so a second call issues another request. The error
        // callback does nothing, so after a failure appOpenAd stays null and the next onStart
        // tries again.
        adLoadCallback =
                new a.a_2() {
                    @Override
                    public void b(Object ad) {
                        appOpenAd = (a) ad;
                    }
                    @Override
                    public void a(k_2 loadAdError) {
                    }
                };

        // Builds the ad request and starts loading the app open ad.
        ks requestBuilder = new ks();
        requestBuilder.d.add("TEST_DEVICE_ID_PLACEHOLDER");
        ls request = new ls(requestBuilder);
        Application application = myApplication;
        String adUnitId = application.getResources().getString(R.string.admob_app_open_ads);
        a.a_2 callback = adLoadCallback;
        d.j.b.b.a.w.a.h(application, "Context cannot be null.");
        d.j.b.b.a.w.a.h(adUnitId, "adUnitId cannot be null.");
        m40 adapterCreator = new m40();
        zo requestConverter = zo.a;
        try {
            ap adSize = ap.u();
            yp clientApi = aq.f.b;
            Objects.requireNonNull(clientApi);
            vq adManager = (vq) new pp(clientApi, application, adSize, adUnitId, adapterCreator).d(application, false);
            gp orientation = new gp(1);
            // If no manager is returned, nothing is sent and appOpenAd stays null.
            if (adManager != null) {
                adManager.r2(orientation);
                adManager.z1(new hj(callback, adUnitId));
                adManager.Z(requestConverter.a(application, request));
            }
        } catch (RemoteException e) {
            // A RemoteException is only logged and no ad is stored, so the next loadAd call starts
            // over.
            d.j.b.b.a.w.a.S2("#007 Could not call remote method.", e);
        }
    }

    public boolean isAdAvailable() {
        return (appOpenAd != null) ;
    }

    @s(f_2.a.ON_START)
    public void onStart() {
        // The ad is never shown on the splash screen; it is only loaded when none is held or one
        // is showing. On other screens a held ad is shown only when none is already showing, and
        // otherwise a load starts.
        if(currentActivity instanceof SplashScreenActivity) {
            if(isShowingAd || !isAdAvailable())
            loadAd();
        }else if (!isShowingAd && isAdAvailable()) {

            OpenAdListener openAdListener = new OpenAdListener(this);

            appOpenAd.a(openAdListener);
            appOpenAd.b(currentActivity);

        } else {
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed; the next start or resume sets it again.
        currentActivity = null;
    }
}
