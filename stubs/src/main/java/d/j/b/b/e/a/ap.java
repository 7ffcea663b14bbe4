package d.j.b.b.e.a;

/** Plain stand-in for a Mobile Ads internal: an ad size. */
public class ap {
    /** The app-open ad size. */
    public static ap u() {
        return new ap();
    }
}
