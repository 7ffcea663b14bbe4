/*
 * Multiplies each channel by a tint chosen by its own brightness, then adds a small lift: black
 * becomes 0.05, 0.02, 0.06.
 */
package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Nashville": pink highlights, lifted blacks. */
public class NashvilleFilter extends h.a.a.a.a.d_2 {
    public NashvilleFilter(Context context) {
        super(TropicFilter.shader("c.rgb = mix(vec3(0.97, 0.85, 0.75), vec3(1.0, 0.93, 0.8), c.rgb) * c.rgb + vec3(0.05, 0.02, 0.06);"));
    }
}
