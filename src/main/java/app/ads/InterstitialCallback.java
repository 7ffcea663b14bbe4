/*
 * Full-screen callback attached to a loaded interstitial; each override acts on the owner's
 * SplashScreenActivity.
 */
package app.ads;

import android.content.Intent;

import com.talnemex.slideshow.video.maker.MainActivity;
import d.j.b.b.a.j_2;

public class InterstitialCallback extends j_2 {
    public final SplashAdCallback owner;

    public InterstitialCallback(SplashAdCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Drop the ad and start MainActivity as a fresh task
        owner.activity.interstitialAd = null;
        Intent mainIntent = new Intent(owner.activity, MainActivity.class);
        mainIntent.putExtra("isAdsLoadInterstitial", true);
        // CLEAR_TASK takes effect only together with NEW_TASK; combined, they finish the task's
        // existing activities so MainActivity becomes its root.
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        owner.activity.startActivity(mainIntent);
    }

    @Override
    public void b(d.j.b.b.a.a adError) {
        // Only clears the ad reference; no navigation happens on this path.
        owner.activity.interstitialAd = null;
    }

    @Override
    public void c() {
    }
}
