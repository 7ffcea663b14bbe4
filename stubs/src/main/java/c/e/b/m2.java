package c.e.b;

/** Plain stand-in for CameraX's CameraXConfig (obfuscated c.e.b.m2). */
public class m2 {

    /** CameraXConfig.Provider. */
    public interface b_2 {
        m2 getCameraXConfig();
    }
}
