package d.j.b.b.e.a;

/** Plain stand-in for a Mobile Ads internal: the app-open orientation. */
public class gp {
    public gp(int orientation) {
    }
}
