package d.e.a.v;

/** Stand-in for Glide's MediaStoreSignature (obfuscated d.e.a.v.c_2): a cache key, unused without a cache. */
public class c_2 {
    public c_2(String mimeType, long dateModified, int orientation) {
    }
}
