package d.e.a.q.i;

/** Stand-in for Glide's DiskCacheStrategy (obfuscated d.e.a.q.i.b_2). */
public enum b_2 {
    SOURCE
}
