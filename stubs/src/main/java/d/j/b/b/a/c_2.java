package d.j.b.b.a;

/** Plain stand-in for the Mobile Ads AdListener (obfuscated d.j.b.b.a.c_2). */
public abstract class c_2 {
    /** onAdClosed. */
    public void b() {
    }

    /** onAdFailedToLoad. */
    public void c(k_2 error) {
    }

    /** onAdLoaded. */
    public void f() {
    }

    /** onAdOpened. */
    public void g() {
    }
}
