package d.e.a.u.f;

/** Stand-in for Glide's GlideAnimation (obfuscated d.e.a.u.f.c_2); loads here are not animated. */
public interface c_2 {
}
