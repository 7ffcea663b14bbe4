package d.j.b.b.a;

/** Plain stand-in for the Mobile Ads AdError (obfuscated d.j.b.b.a.a). */
public class a {
}
