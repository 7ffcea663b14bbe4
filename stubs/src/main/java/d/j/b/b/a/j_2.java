package d.j.b.b.a;

/** Plain stand-in for the Mobile Ads FullScreenContentCallback (obfuscated d.j.b.b.a.j_2). */
public abstract class j_2 {
    /** onAdDismissedFullScreenContent. */
    public void a() {
    }

    /** onAdFailedToShowFullScreenContent. */
    public void b(a error) {
    }

    /** onAdShowedFullScreenContent. */
    public void c() {
    }
}
