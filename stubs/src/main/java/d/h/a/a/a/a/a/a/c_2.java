package d.h.a.a.a.a.a.a;

/** Plain stand-in for the keyboard-height provider's start task (obfuscated d.h.a.a.a.a.a.a.c_2): starts nothing. */
public class c_2 implements Runnable {
    public final a provider;

    public c_2(a provider) {
        this.provider = provider;
    }

    @Override
    public void run() {
    }
}
