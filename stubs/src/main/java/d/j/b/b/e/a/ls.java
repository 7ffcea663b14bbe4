package d.j.b.b.e.a;

/** Plain stand-in for a Mobile Ads internal: a built ad request. */
public class ls {
    public ls(ks builder) {
    }
}
