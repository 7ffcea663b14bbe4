package h.a.a.a.a;

/** Stand-in for GPUImage's GPUImageFilter (obfuscated h.a.a.a.a.d_2): keeps its shader text; the stand-in renderer does not run it. */
public class d_2 {
    public final String fragmentShader;

    public d_2() {
        // The real no-argument filter gets the pass-through shaders, not null.
        this(null);
    }

    public d_2(String fragmentShader) {
        this.fragmentShader = fragmentShader;
    }

    /** destroy */
    public void a() {
    }
}
