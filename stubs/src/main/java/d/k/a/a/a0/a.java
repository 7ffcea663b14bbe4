package d.k.a.a.a0;

/** Stand-in for PictureSelector's LocalMedia (obfuscated d.k.a.a.a0.a): one picked file. */
public class a {
    /** Path handed to the app. */
    public String m;
    /** Real path. */
    public String l;
    /** Width and height; 0 = not read yet. */
    public int z;
    public int A;
    private final String mimeType;

    public a(String path, String mimeType) {
        this.m = path;
        this.l = path;
        this.mimeType = mimeType;
    }

    /** getMimeType. */
    public String a() {
        return mimeType;
    }
}
