/*
 * Base class for canvas stickers. Subclasses supply a size and draw in their own coordinates, and
 * the public matrix maps those into the view. Drawing, hit tests, corners, centre and rotation all
 * go through that one matrix.
 */
package app.ads.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/** A sticker on the canvas: its content, placed in view coordinates by its matrix. */
public abstract class Sticker {
    public Matrix matrix = new Matrix();
    public boolean flipped;
    public boolean drawBorder = true;
    public int alpha = 255;

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the content in its own coordinates (0, 0, width, height). */
    protected abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        // Save and restore keep the matrix, and any translate a subclass adds in drawContent, from
        // leaking into later drawing.
        canvas.save();
        canvas.concat(matrix);
        drawContent(canvas);
        canvas.restore();
    }

    public void setStickerAlpha(int alpha) {
        this.alpha = alpha;
    }

    /** Sets the point to the sticker's centre in its own coordinates (the pivot of a flip). */
    public void updateCenter(PointF center) {
        center.set(getWidth() / 2f, getHeight() / 2f);
    }

    /** The sticker's centre in view coordinates. */
    public PointF getMappedCenter() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** The four corners in view coordinates: left-top, right-top, left-bottom, right-bottom (x, y pairs). */
    public float[] getMappedCorners() {
        float w = getWidth(), h = getHeight();
        float[] p = {0, 0, w, 0, 0, h, w, h};
        matrix.mapPoints(p);
        return p;
    }

    /** Rotation in degrees, from the direction of the sticker's own y axis (a horizontal flip leaves it). */
    public float getRotation() {
        float[] v = new float[9];
        matrix.getValues(v);
        // For rotation θ and scale s the matrix holds MSKEW_X = -s·sinθ and MSCALE_Y = s·cosθ, so
        // atan2 returns θ. For example, 90° gives MSKEW_X = -1 and MSCALE_Y = 0, and atan2(1, 0) =
        // 90.
        return (float) Math.toDegrees(Math.atan2(-v[Matrix.MSKEW_X], v[Matrix.MSCALE_Y]));
    }

    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        float[] p = {x, y};
        // A matrix with zero scale cannot be inverted, so such a sticker never reports a hit.
        if (!matrix.invert(inverse)) {
            return false;
        }
        inverse.mapPoints(p);
        // The test runs in the sticker's own box, so it follows rotation and scale. Points on the
        // edges count as inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
