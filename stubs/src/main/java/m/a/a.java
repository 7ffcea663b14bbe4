package m.a;

/** Plain stand-in for a logging helper (obfuscated m.a.a): logs nothing. */
public class a {
    public static void a(String message) {
    }
}
