package h.a.a.a.a;

/** Stand-in for GPUImage's Rotation enum (obfuscated h.a.a.a.a.j_2). */
public enum j_2 {
    /**
     * Only NORMAL; the real Rotation also has 90, 180 and 270.
     */
    NORMAL
}
