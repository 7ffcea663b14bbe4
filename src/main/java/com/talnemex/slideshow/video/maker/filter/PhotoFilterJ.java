package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "B&W": grey by luminance. */
public class PhotoFilterJ extends h.a.a.a.a.d_2 {
    public PhotoFilterJ(Context context) {
        super(PhotoFilterA.shader("c.rgb = vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114)));"));
    }
}
