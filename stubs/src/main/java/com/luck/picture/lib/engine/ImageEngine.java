package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/** Stand-in for PictureSelector's ImageEngine: loads a thumbnail into a view. */
public interface ImageEngine {
    void loadImage(Context context, String path, ImageView imageView);
}
