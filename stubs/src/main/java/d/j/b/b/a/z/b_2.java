package d.j.b.b.a.z;

/** Plain stand-in for the Mobile Ads InterstitialAdLoadCallback (obfuscated d.j.b.b.a.z.b_2). */
public abstract class b_2 {
    /** onAdFailedToLoad. */
    public void a(d.j.b.b.a.k_2 error) {
    }

    /** onAdLoaded, with the InterstitialAd. */
    public void b(Object ad) {
    }
}
