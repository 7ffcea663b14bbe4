package c.s;

/** Stand-in for androidx.lifecycle's LifecycleOwner (obfuscated c.s.j_2). */
public interface j_2 {
}
