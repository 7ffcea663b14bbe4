package d.k.a.a.t;

import android.content.Context;

/** Stand-in for PictureSelector's IApp (obfuscated d.k.a.a.t.a), implemented by the Application. */
public interface a {
    /** getPictureSelectorEngine. */
    d.k.a.a.z.b_2 a();

    /** getAppContext. */
    Context b();
}
