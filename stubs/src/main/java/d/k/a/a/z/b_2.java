package d.k.a.a.z;

import com.luck.picture.lib.engine.ImageEngine;

/** Stand-in for PictureSelector's PictureSelectorEngine (obfuscated d.k.a.a.z.b_2). */
public interface b_2 {
    /** createEngine: the image engine used when the selection sets none. */
    ImageEngine a();
}
