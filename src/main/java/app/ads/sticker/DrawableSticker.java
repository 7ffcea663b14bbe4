/*
 * Sticker that draws one Drawable, sized by the drawable's intrinsic width and height.
 */
package app.ads.sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/** A sticker showing an image. */
public class DrawableSticker extends Sticker {
    public final Drawable drawable;

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public int getWidth() {
        // Drawables without an intrinsic size report -1. The floor of 1 keeps the box non-empty,
        // so the matrix can still place it and contains can still test it.
        return Math.max(1, drawable.getIntrinsicWidth());
    }

    @Override
    public int getHeight() {
        return Math.max(1, drawable.getIntrinsicHeight());
    }

    @Override
    protected void drawContent(Canvas canvas) {
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.setAlpha(alpha);
        drawable.draw(canvas);
    }
}
