package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import d.j.b.b.a.j_2;
import d.j.b.b.a.z.b_2;

/** Plain stand-in for the Mobile Ads InterstitialAd; loaded ads are its subclass d.j.b.b.a.z.a. */
public abstract class InterstitialAd {
    private j_2 callback;

    public static void load(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        d.j.b.b.a.z.a.a(context, adUnitId, request, loadCallback);
    }

    /** setFullScreenContentCallback. */
    public void b(j_2 callback) {
        this.callback = callback;
    }

    /** show. */
    public void d(Activity activity) {
        // The activity is ignored here, whereas the SDK shows the ad over it.
        MobileAds.show(callback);
    }

    public void show(Activity activity) {
        d(activity);
    }
}
