/*
 * Stretches contrast 1.4 times around 0.5, then darkens by distance from the centre: a corner,
 * about 0.707 away, keeps about 43%.
 */
package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Lomo": strong contrast, darker corners. */
public class LomoFilter extends h.a.a.a.a.d_2 {
    public LomoFilter(Context context) {
        super(TropicFilter.shader("c.rgb = clamp((c.rgb - 0.5) * 1.4 + 0.5, 0.0, 1.0) * (1.0 - 0.8 * distance(textureCoordinate, vec2(0.5)));"));
    }
}
