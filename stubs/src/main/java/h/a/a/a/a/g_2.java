package h.a.a.a.a;

/** Stand-in for GPUImageRenderer's set-filter task (obfuscated h.a.a.a.a.g_2). */
public class g_2 implements Runnable {
    public final f_2 renderer;
    public final d_2 filter;

    public g_2(f_2 renderer, d_2 filter) {
        this.renderer = renderer;
        this.filter = filter;
    }

    @Override
    public void run() {
        // Only swaps; the old filter isn't destroyed nor the new one initialised.
        renderer.filter = filter;
    }
}
