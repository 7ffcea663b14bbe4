package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Valencia": faded and warm. */
public class ValenciaFilter extends h.a.a.a.a.d_2 {
    public ValenciaFilter(Context context) {
        super(TropicFilter.shader("c.rgb = c.rgb * vec3(1.05, 0.97, 0.9) * 0.9 + 0.08;"));
    }
}
