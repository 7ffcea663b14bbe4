package d.j.b.b.a.t;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

import d.j.b.b.a.j_2;

/** Plain stand-in for the Mobile Ads AppOpenAd (obfuscated d.j.b.b.a.t.a). */
public class a {
    private j_2 callback;

    /** setFullScreenContentCallback. */
    public void a(j_2 callback) {
        this.callback = callback;
    }

    /** show. */
    public void b(Activity activity) {
        MobileAds.show(callback);
    }

    /** AppOpenAdLoadCallback. */
    public abstract static class a_2 {
        /** onAdFailedToLoad. */
        public void a(d.j.b.b.a.k_2 error) {
        }

        /** onAdLoaded, with the AppOpenAd. */
        public void b(Object ad) {
        }
    }
}
