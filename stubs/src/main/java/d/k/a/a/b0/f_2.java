package d.k.a.a.b0;

import java.util.List;

/** Stand-in for PictureSelector's OnResultCallbackListener (obfuscated d.k.a.a.b0.f_2). */
public interface f_2<T> {
    /** onResult. */
    void b(List<T> result);

    /** onCancel. */
    void a();
}
