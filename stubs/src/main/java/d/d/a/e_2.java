package d.d.a;

/** Stand-in for the FFmpeg wrapper's execute callback (obfuscated d.d.a.e_2): told when a run ends. */
public interface e_2 {
    void a();
}
