package d.k.a.a.f0;

/** Stand-in for PictureSelector's PictureWindowAnimationStyle (obfuscated d.k.a.a.f0.b_2). */
public class b_2 {
    /** The default style. */
    public static b_2 a() {
        return new b_2();
    }
}
