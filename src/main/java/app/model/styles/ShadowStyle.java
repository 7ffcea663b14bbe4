/*
 * Holds the settings for drawing styled text: text, font, colors, alpha, bounds, padding, gravity
 * and rotation. It also keeps a chosen shadow preset and an optional shader, and builds the fixed
 * list of 25 shadow presets.
 */
package app.model.styles;

import android.graphics.Color;
import android.graphics.Shader;

import java.util.ArrayList;
import java.util.List;

public class ShadowStyle {
    public ShadowPreset preset;
    public Shader shader;

    public int shadowColor, alpha, strokeColor, fillColor;
    public String text, fontPath;
    public boolean italic, bold;
    public int left, top, right, bottom, width, height, maxWidth, maxHeight, padding, gravity, rotation;
    public int fontStyle;

    /**
     * Builds a new list on every call. The first preset has radius 0 and no offset. Then come four
     * groups of six with radius 8 and offsets (4,4), (-4,-4), (-4,4) and (4,-4), in that order.
     * Each group repeats the same six colors in the same order, though the gray differs between
     * the first group and the rest.
     */
    public static List<ShadowPreset> buildShadowPresets() {
        List<ShadowPreset> s = new ArrayList<>();
        s.add(new ShadowPreset(0, 0, 0, Color.CYAN));
        s.add(new ShadowPreset(8, 4, 4, Color.parseColor("#FF1493")));
        s.add(new ShadowPreset(8, 4, 4, Color.MAGENTA));
        s.add(new ShadowPreset(8, 4, 4, Color.parseColor("#24ffff")));
        s.add(new ShadowPreset(8, 4, 4, Color.YELLOW));
        s.add(new ShadowPreset(8, 4, 4, Color.WHITE));
        s.add(new ShadowPreset(8, 4, 4, Color.GRAY));
        s.add(new ShadowPreset(8, -4, -4, Color.parseColor("#FF1493")));
        s.add(new ShadowPreset(8, -4, -4, Color.MAGENTA));
        s.add(new ShadowPreset(8, -4, -4, Color.parseColor("#24ffff")));
        s.add(new ShadowPreset(8, -4, -4, Color.YELLOW));
        s.add(new ShadowPreset(8, -4, -4, Color.WHITE));
        s.add(new ShadowPreset(8, -4, -4, Color.parseColor("#696969")));
        s.add(new ShadowPreset(8, -4, 4, Color.parseColor("#FF1493")));
        s.add(new ShadowPreset(8, -4, 4, Color.MAGENTA));
        s.add(new ShadowPreset(8, -4, 4, Color.parseColor("#24ffff")));
        s.add(new ShadowPreset(8, -4, 4, Color.YELLOW));
        s.add(new ShadowPreset(8, -4, 4, Color.WHITE));
        s.add(new ShadowPreset(8, -4, 4, Color.parseColor("#696969")));
        s.add(new ShadowPreset(8, 4, -4, Color.parseColor("#FF1493")));
        s.add(new ShadowPreset(8, 4, -4, Color.MAGENTA));
        s.add(new ShadowPreset(8, 4, -4, Color.parseColor("#24ffff")));
        s.add(new ShadowPreset(8, 4, -4, Color.YELLOW));
        s.add(new ShadowPreset(8, 4, -4, Color.WHITE));
        s.add(new ShadowPreset(8, 4, -4, Color.parseColor("#696969")));
        return s;
    }

    /**
     * One shadow setting: a radius, horizontal and vertical offsets dx and dy, and a color int as
     * produced by the Color class.
     */
    public static class ShadowPreset {
        public int radius, dx, dy;

        public int color;

        public ShadowPreset(int radius, int dx, int dy, int color) {
            this.radius = radius;
            this.dx = dx;
            this.dy = dy;
            this.color = color;
        }
    }
}
