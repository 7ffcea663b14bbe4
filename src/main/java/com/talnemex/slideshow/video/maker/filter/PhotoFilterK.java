package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Lomo": strong contrast, darker corners. */
public class PhotoFilterK extends h.a.a.a.a.d_2 {
    public PhotoFilterK(Context context) {
        super(PhotoFilterA.shader("c.rgb = clamp((c.rgb - 0.5) * 1.4 + 0.5, 0.0, 1.0) * (1.0 - 0.8 * distance(textureCoordinate, vec2(0.5)));"));
    }
}
