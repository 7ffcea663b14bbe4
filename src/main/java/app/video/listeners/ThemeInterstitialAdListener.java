package app.video.listeners;

import android.content.Intent;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;

/**
 * Show callbacks for the theme screen's ad. They reach the activity through the load
 * listener that attached them.
 */
public class ThemeInterstitialAdListener extends d.j.b.b.a.j_2 {

    public final ThemeAdLoadListener loadListener;

    public ThemeInterstitialAdListener(ThemeAdLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    @Override
    public void a() {
        // Cleared first so the exit handlers navigate directly next time. A failed start is logged
        // and reported, and the screen stays open.
        loadListener.activity.interstitialAd = null;
        try {
            loadListener.activity.startActivity(new Intent(loadListener.activity, VideoMakerActivity.class));
            loadListener.activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
            d.j.d.k.i_2.a().b(e);
        }
    }

    @Override
    public void b(d.j.b.b.a.a adError) {
        // The exit handlers left the way on to this ad, so a failed show opens the maker screen
        // as a dismissed ad does, and clears the ad too.
        a();
    }

    @Override
    public void c() {

    }
}
