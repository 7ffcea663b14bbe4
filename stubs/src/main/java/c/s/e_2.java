package c.s;

/** Stand-in for androidx.lifecycle's GeneratedAdapter (obfuscated c.s.e_2). */
public interface e_2 {
    void a(j_2 owner, f_2.a event, boolean onAny, p logger);
}
