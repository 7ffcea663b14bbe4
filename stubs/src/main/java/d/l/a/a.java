package d.l.a;

/** Stand-in for a cropper library's aspect-ratio pair (obfuscated d.l.a.a): a wide by b high. */
public class a {
    public final int a;
    public final int b;

    public a(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
