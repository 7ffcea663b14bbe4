package d.j.b.b.e.a;

/** Plain stand-in for a Mobile Ads internal: the client holder (f) with its API (b). */
public class aq {
    public static final aq f = new aq();
    public final yp b = new yp();
}
