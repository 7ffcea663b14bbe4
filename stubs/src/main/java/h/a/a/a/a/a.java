package h.a.a.a.a;

/** Stand-in for GPUImage's destroy-filter task (obfuscated h.a.a.a.a.a): destroys the filter and wakes its waiter. */
public class a implements Runnable {
    public final b_2 image;

    public a(b_2 image) {
        this.image = image;
    }

    @Override
    public void run() {
        synchronized (image.d) {
            image.d.a();
            image.d.notifyAll();
        }
    }
}
