/*
 * Sets every channel to the weighted sum of red, green and blue: pure red becomes 0.299 grey.
 */
package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "B&W": grey by luminance. */
public class BlackWhiteFilter extends h.a.a.a.a.d_2 {
    public BlackWhiteFilter(Context context) {
        super(TropicFilter.shader("c.rgb = vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114)));"));
    }
}
