/*
 * Boosts green 5% and blue 12%, adds 0.05 and caps at 1: black becomes 0.05 grey.
 */
package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Fresh": brighter and cooler. */
public class FreshFilter extends h.a.a.a.a.d_2 {
    public FreshFilter(Context context) {
        super(TropicFilter.shader("c.rgb = min(c.rgb * vec3(1.0, 1.05, 1.12) + 0.05, 1.0);"));
    }
}
