/*
 * Scales red by 1.15, green by 0.95 and blue by 0.7: mid grey 0.5 becomes 0.575, 0.475, 0.35.
 */
package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Autumn": orange tint. */
public class AutumnFilter extends h.a.a.a.a.d_2 {
    public AutumnFilter(Context context) {
        super(TropicFilter.shader("c.rgb = c.rgb * vec3(1.15, 0.95, 0.7);"));
    }
}
