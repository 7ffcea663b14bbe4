/*
 * Handles the callbacks of the ad object that ShareAdLoadCallback attaches after a load. Callback
 * a clears the activity's interstitialAd and opens ShareActivity with the saved image path in the
 * "storePath" extra, b only clears that field, and c does nothing.
 */
package app.photoeditor.listeners;

import android.content.Intent;

import app.ads.util.DialogUtils;
import com.talnemex.slideshow.video.maker.UI.photoeditor.ShareActivity;

public class AdShareListener extends d.j.b.b.a.j_2 {
    public final ShareAdLoadCallback owner;

    public AdShareListener(ShareAdLoadCallback owner) {
        this.owner = owner;
    }

    @Override
    public void a() {
        // Cleared first, so the field no longer points at this ad even if starting ShareActivity
        // throws.
        this.owner.activity.interstitialAd = null;
        try {
            Intent intent = new Intent(this.owner.activity, ShareActivity.class);
            String storePathKey = DialogUtils.storePathKey;
            intent.putExtra("storePath", this.owner.activity.savedImagePath);
            this.owner.activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            d.j.d.k.i_2.a().b(e);
        }
    }

    @Override
    public void b(d.j.b.b.a.a adError) {
        this.owner.activity.interstitialAd = null;
    }

    @Override
    public void c() {

    }
}
