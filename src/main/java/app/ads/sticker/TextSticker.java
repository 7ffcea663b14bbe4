/*
 * Sticker that lays out a text once, at construction, from a ShadowStyle. The paint, font and
 * optional shadow are fixed at that point. The sticker's box is the layout's size plus the padding
 * on each side.
 */
package app.ads.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import app.model.styles.ShadowStyle;

/** A sticker showing a text in its style: fill colour, font (an asset path), bold/italic, shadow preset, padding. */
public class TextSticker extends Sticker {
    public final ShadowStyle style;
    private final StaticLayout layout;

    public TextSticker(Context context, ShadowStyle style) {
        this.style = style;
        TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        // Text is laid out at a fixed 64 px; its size on screen comes from the sticker's matrix.
        paint.setTextSize(64);
        paint.setColor(style.fillColor);
        Typeface font = style.fontPath == null ? Typeface.DEFAULT : Typeface.createFromAsset(context.getAssets(), style.fontPath);
        paint.setTypeface(Typeface.create(font, (style.bold ? Typeface.BOLD : Typeface.NORMAL) | (style.italic ? Typeface.ITALIC : Typeface.NORMAL)));
        if (style.preset != null && style.preset.radius > 0) {
            paint.setShadowLayer(style.preset.radius, style.preset.dx, style.preset.dy, style.preset.color);
        }
        String text = style.text == null ? "" : style.text;
        // The layout width is that of the widest line, so no line wraps further. For example,
        // lines "Hi" and "Hello" give Hello's width. Empty text splits into one empty line and
        // keeps width 1.
        int width = 1;
        for (String line : text.split("\n")) {
            width = Math.max(width, (int) Math.ceil(paint.measureText(line)));
        }
        layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
    }

    @Override
    public int getWidth() {
        return layout.getWidth() + 2 * style.padding;
    }

    @Override
    public int getHeight() {
        return Math.max(1, layout.getHeight()) + 2 * style.padding;
    }

    @Override
    protected void drawContent(Canvas canvas) {
        layout.getPaint().setAlpha(alpha);
        // This runs inside Sticker.draw's save/restore, so the shift by the padding does not
        // outlast the draw.
        canvas.translate(style.padding, style.padding);
        layout.draw(canvas);
    }
}
