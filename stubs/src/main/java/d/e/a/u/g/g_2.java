package d.e.a.u.g;

/** Stand-in for Glide's SimpleTarget (obfuscated d.e.a.u.g.g_2): gets the loaded resource. */
public abstract class g_2<Z> {
    /** onResourceReady(resource, animation); the animation is null here. */
    public abstract void g(Object resource, d.e.a.u.f.c_2 animation);
}
