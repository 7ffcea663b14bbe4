package c.s;

/** Stand-in for androidx.lifecycle's LifecycleObserver (obfuscated c.s.i_2). */
public interface i_2 {
}
