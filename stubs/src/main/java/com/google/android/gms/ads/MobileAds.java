package com.google.android.gms.ads;

import android.app.ActivityThread;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import d.j.b.b.a.j_2;

/**
 * Plain stand-in for the Mobile Ads SDK. Every answer comes on the main looper: loads succeed and a
 * show reports shown, then dismissed, unless a test calls {@link #setFailLoads} or {@link #setFailShows}.
 */
public class MobileAds {
    private static Application failLoadsIn, failShowsIn;

    /** Test switch: ad loads (interstitial, app-open, banner) fail, until reset or the Application changes. */
    public static void setFailLoads(boolean fail) {
        failLoadsIn = fail ? ActivityThread.currentApplication() : null;
    }

    /** Test switch: showing a full-screen ad fails, until reset or the Application changes. */
    public static void setFailShows(boolean fail) {
        failShowsIn = fail ? ActivityThread.currentApplication() : null;
    }

    private static boolean on(Application switchedIn) {
        return switchedIn != null && switchedIn == ActivityThread.currentApplication();
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        post(() -> listener.onInitializationComplete(new d.j.b.b.a.x.b_2()));
    }

    /**
     * The configuration is dropped, whereas the SDK applies it, such as test device ids, to later
     * requests.
     */
    public static void setRequestConfiguration(d.j.b.b.a.o configuration) {
    }

    /** Answers a load: {@code loaded}, or {@code failed} while loads are set to fail. */
    public static void answer(Runnable loaded, Runnable failed) {
        post(on(failLoadsIn) ? failed : loaded);
    }

    /** Shows a full-screen ad: its callback hears shown, then dismissed (or failed to show). */
    public static void show(j_2 callback) {
        if (callback == null) {
            return;
        }
        if (on(failShowsIn)) {
            post(() -> callback.b(new d.j.b.b.a.a()));
        } else {
            // Dismissed follows shown at once, whereas the SDK reports it only when the user
            // closes the ad.
            post(callback::c);
            post(callback::a);
        }
    }

    private static void post(Runnable task) {
        new Handler(Looper.getMainLooper()).post(task);
    }
}
