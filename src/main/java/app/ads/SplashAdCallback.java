package app.ads;

import com.talnemex.slideshow.video.maker.SplashScreenActivity;
import d.j.b.b.a.k_2;
import d.j.b.b.a.z.b_2;

/**
 * Load callback for the splash interstitial; stores the result on SplashScreenActivity.
 */
public class SplashAdCallback extends b_2 {
    public final SplashScreenActivity activity;

    public SplashAdCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k_2 loadAdError) {
        // Loading failed: keep no ad

        activity.interstitialAd = null;

    }

    /**
     * loadedAd must be a d.j.b.b.a.z.a, or the cast throws ClassCastException.
     */
    @Override
    public void b(Object loadedAd) {
        // Loaded: keep the ad and attach the full-screen callback
        d.j.b.b.a.z.a interstitialAd = (d.j.b.b.a.z.a) loadedAd;
        activity.interstitialAd = interstitialAd;


        // Passing this callback lets InterstitialCallback reach the same SplashScreenActivity.
        interstitialAd.b(new InterstitialCallback(SplashAdCallback.this));
    }
}
