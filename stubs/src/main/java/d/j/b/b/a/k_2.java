package d.j.b.b.a;

/** Plain stand-in for the Mobile Ads LoadAdError (obfuscated d.j.b.b.a.k_2). */
public class k_2 extends a {
}
