/*
 * Full-screen splash that sets the ad request configuration, starts ad initialization and begins
 * loading an interstitial whose callback receives this activity. After five seconds, a splash that
 * is still running shows the interstitial if the interstitialAd field has been filled by then.
 * Otherwise it opens MainActivity with isAdsLoadInterstitial false and finishes itself.
 */
package com.talnemex.slideshow.video.maker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import c.b.b.d_2;

import app.ads.SplashAdCallback;
import com.talnemex.slideshow.video.maker.utils.ViewUtils;

import d.j.b.b.a.f_2;
import d.j.b.b.a.o;
import d.j.b.b.a.x.b_2;
import d.j.b.b.a.x.c_2;

import java.util.ArrayList;
import java.util.List;

public class SplashScreenActivity extends d_2 {

    public d.j.b.b.a.z.a interstitialAd;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window feature and the fullscreen flags are applied before setContentView, because
        // requestWindowFeature has to be called before the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);

        ArrayList<String> testDeviceIds = new ArrayList();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        testDeviceIds.add("");

        List<String> deviceIds = new ArrayList<>();
        deviceIds.clear();
        deviceIds.addAll(testDeviceIds);
        // The device ID list is copied into a fresh list, and that list goes into the
        // configuration object.
        ViewUtils.setRequestConfiguration(new o(-1, -1, null, deviceIds));

        ViewUtils.initializeAds(
                this, new c_2() {
                    @Override
                    public void onInitializationComplete(b_2 initializationStatus) {
                    }
                });

        f_2 adRequest = new f_2(new f_2.a());
        // The load runs in the background; this method does not wait for it.
        d.j.b.b.a.z.a.a(
                this,
                getResources().getString(R.string.admob_splash_screen_interstitial_ads),
                adRequest,
                new SplashAdCallback(this)
        );

        new Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        // A splash left with back before the timer ends opens nothing.
                        if (isFinishing()) return;
                        // When an ad is present, this path returns without starting MainActivity
                        // or calling finish here.
                        if (interstitialAd != null) {
                            final d.j.b.b.a.z.a ad = interstitialAd;
                            if (ad != null) {
                                ad.d(SplashScreenActivity.this);
                            }
                            return;
                        }
                        final Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                        intent.putExtra("isAdsLoadInterstitial", false);
                        startActivity(intent);
                        finish();
                    }
                },
                5000
        );
    }

}
