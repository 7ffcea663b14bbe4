/*
 * Keeps the activity's interstitialAd field in step with loading: a failed load sets it to null,
 * and a successful one stores the delivered object and attaches a ThemeInterstitialAdListener
 * built from this listener.
 */
package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Load callbacks for the theme screen's ad. The loaded ad is stored where the exit handlers check
 * for it.
 */
public class ThemeAdLoadListener extends d.j.b.b.a.z.b_2 {

    public final VideoThemeActivity activity;

    public ThemeAdLoadListener(VideoThemeActivity activity) {
        this.activity = activity;
    }


    @Override
    public void a(d.j.b.b.a.k_2 loadAdError) {
        activity.interstitialAd = null;
    }


    @Override
    public void b(Object o) {
        // The cast throws ClassCastException if the delivered object is of another type.
        activity.interstitialAd = (d.j.b.b.a.z.a) o;
        // Attached immediately, so the maker screen opens after the stored ad is shown.
        activity.interstitialAd.b(new ThemeInterstitialAdListener(this));
    }
}
