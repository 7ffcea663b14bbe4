/*
 * Load callback for the editor's interstitialAd field: on failure it clears the field, and on
 * success it stores the loaded object and attaches an AdShareListener.
 */
package app.photoeditor.listeners;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class ShareAdLoadCallback extends d.j.b.b.a.z.b_2 {
    public final EditImageActivity activity;

    public ShareAdLoadCallback(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d.j.b.b.a.k_2 loadAdError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object interstitialAd) {
        // The cast throws ClassCastException if the loaded object has any other type.
        this.activity.interstitialAd = (d.j.b.b.a.z.a) interstitialAd;
        this.activity.interstitialAd.b(new AdShareListener(this));
    }
}
