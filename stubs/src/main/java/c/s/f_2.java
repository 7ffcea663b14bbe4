package c.s;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx.lifecycle's Lifecycle and its registry (obfuscated c.s.f_2). Observers are
 * called through their generated {@code <Observer>_LifecycleAdapter}, as the real runtime does.
 */
public class f_2 {

    /** Lifecycle.Event. */
    public enum a { ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY, ON_ANY }

    private final j_2 owner;
    private final List<e_2> adapters = new ArrayList<>();
    private boolean started;

    public f_2(j_2 owner) {
        this.owner = owner;
    }

    /** addObserver. */
    public void a(i_2 observer) {
        try {
            Class<?> type = observer.getClass();
            Class<?> adapter = Class.forName(type.getName() + "_LifecycleAdapter", true, type.getClassLoader());
            e_2 added = (e_2) adapter.getConstructor(type).newInstance(observer);
            adapters.add(added);
            if (started) {
                added.a(owner, a.ON_START, false, new p());
            }
        } catch (ReflectiveOperationException e) {
            // Where no generated adapter exists, AndroidX falls back to calling the annotated
            // methods reflectively, but this stub throws instead.
            throw new IllegalArgumentException("No generated lifecycle adapter for " + observer, e);
        }
    }

    void clear() {
        adapters.clear();
        started = false;
    }

    void dispatch(a event) {
        started = event == a.ON_START;
        for (e_2 adapter : new ArrayList<>(adapters)) {
            p logger = new p();
            adapter.a(owner, event, false, logger);
            adapter.a(owner, event, true, logger);
        }
    }
}
