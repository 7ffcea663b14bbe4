package androidx.exifinterface.media;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for AndroidX's ExifInterface: the platform one. */
public class ExifInterface extends android.media.ExifInterface {
    public ExifInterface(InputStream in) throws IOException {
        super(in);
    }
}
