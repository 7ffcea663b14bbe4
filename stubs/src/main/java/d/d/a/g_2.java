package d.d.a;

/** Stand-in for the FFmpeg wrapper's Statistics (obfuscated d.d.a.g_2); {@code f} is the output time in ms. */
public class g_2 {
    public int f;
}
