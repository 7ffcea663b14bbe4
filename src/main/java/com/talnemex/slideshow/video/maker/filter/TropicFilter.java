/*
 * Pushes each colour 1.3 times away from its luminance grey, then cuts blue to 88%. Its shader
 * helper wraps every filter body here.
 */
package com.talnemex.slideshow.video.maker.filter;

import android.content.Context;

/** "Tropic": warm and more saturated. */
public class TropicFilter extends h.a.a.a.a.d_2 {
    public TropicFilter(Context context) {
        super(shader("c.rgb = mix(vec3(dot(c.rgb, vec3(0.299, 0.587, 0.114))), c.rgb, 1.3) * vec3(1.08, 1.0, 0.88);"));
    }

    /** A fragment shader that reads the pixel into c, runs body on it and writes c. */
    static String shader(String body) {
        // body must be GLSL statements on the lowp vec4 c, and the declared varying and sampler
        // names must match what the pipeline supplies.
        return "varying highp vec2 textureCoordinate;\nuniform sampler2D inputImageTexture;\n"
                + "void main() {\n lowp vec4 c = texture2D(inputImageTexture, textureCoordinate);\n " + body
                + "\n gl_FragColor = c;\n}";
    }
}
