package c.b.b;

import c.e.b.m2;

/** Plain stand-in for CameraX's Camera2Config (obfuscated c.b.b.n_2). */
public class n_2 {
    /** defaultConfig. */
    public static m2 h() {
        // Returns an empty config, unlike CameraX, which sets Camera2 factories.
        return new m2();
    }
}
