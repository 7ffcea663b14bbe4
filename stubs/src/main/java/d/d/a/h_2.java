package d.d.a;

/** Stand-in for the FFmpeg wrapper's statistics callback (obfuscated d.d.a.h_2). */
public interface h_2 {
    void a(g_2 statistics);
}
