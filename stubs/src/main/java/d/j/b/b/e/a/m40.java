package d.j.b.b.e.a;

/** Plain stand-in for a Mobile Ads internal: the mediation adapter creator. */
public class m40 {
}
