package org.wysaid.nativePort;

/** Plain stand-in for android-gpuimage-plus's CGENativeLibrary: no native code. */
public class CGENativeLibrary {
    public static int a;

    /** The image-load callback type. */
    public interface a {
    }
}
