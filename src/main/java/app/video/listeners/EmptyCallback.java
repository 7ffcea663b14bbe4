package app.video.listeners;

/**
 * Shared single instance of an e_2 whose a() does nothing.
 */
public final class EmptyCallback implements d.d.a.e_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    public final void a() {
    }
}
