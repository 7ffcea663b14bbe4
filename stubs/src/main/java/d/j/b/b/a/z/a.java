package d.j.b.b.a.z;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import d.j.b.b.a.k_2;

/** Plain stand-in for the Mobile Ads InterstitialAd under its obfuscated name d.j.b.b.a.z.a. */
public class a extends InterstitialAd {
    /** load: the callback hears loaded with a new ad (or failed). */
    public static void a(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        // Ignores the ad unit id and request, which the real load sends.
        MobileAds.answer(() -> loadCallback.b(new a()), () -> loadCallback.a(new k_2()));
    }
}
