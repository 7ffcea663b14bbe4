package d.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import h.a.a.a.a.e_2;

/** Stand-in for an outlined GPUImage helper (obfuscated d.c.a.a.a): sets a drawable as the lookup filter's image. */
public class a {
    public static void w(Context context, int drawableRes, e_2 lookupFilter) {
        lookupFilter.setBitmap(BitmapFactory.decodeResource(context.getResources(), drawableRes));
    }
}
