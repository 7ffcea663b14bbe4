package d.k.a.a.a0;

/** Stand-in for PictureSelector's MediaExtraInfo (obfuscated d.k.a.a.a0.d_2): a width and height. */
public class d_2 {
    public int a_4;
    public int b;
}
