package d.j.b.b.e.a;

/** Plain stand-in for a Mobile Ads internal: the client API. */
public class yp {
}
