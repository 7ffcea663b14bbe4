/*
 * Image engine for the picture picker, kept as one shared eager instance. It holds no state, and
 * each loadImage call hands the path and target view straight to the loader.
 */
package app.ads.engine;

import android.content.Context;
import android.widget.ImageView;

import com.luck.picture.lib.engine.ImageEngine;

/** The picker's image engine: loads thumbnails through the image loader. */
public class ImageLoaderEngine implements ImageEngine {
    private static final ImageLoaderEngine INSTANCE = new ImageLoaderEngine();

    public static ImageLoaderEngine getInstance() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String path, ImageView imageView) {
        d.e.a.i_2.f(context).c(path).d(imageView);
    }
}
