/*
 * Keeps stickers in a list whose order is also the drawing order, so the last entry is on top and
 * is hit-tested first. A down event decides whether the gesture belongs to an icon handler or is a
 * drag of the selected sticker. Move and up events then follow that choice. The public center,
 * downMatrix, oldDistance and oldRotation are written only at the down, so icon handlers read them
 * as the gesture's starting state.
 */
package com.talnemex.slideshow.video.maker.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.ads.sticker.Sticker;
import app.ads.sticker.TextSticker;

/**
 * Draws stickers over its children. A touch selects the topmost sticker under it and drags it; the selected
 * sticker shows a border and its corner icons (text stickers: REMOVE, ROTATE, EDIT, ALIGN_HORIZONTALLY;
 * others: REMOVE, ZOOM, FLIP, ALIGN_HORIZONTALLY). A touch that starts on an icon goes to the icon's handler,
 * with downMatrix, center (view coordinates), oldDistance and oldRotation taken at the down event.
 */
public class StickerView extends FrameLayout {
    /**
     * Drawn first to last and hit-tested last to first, so reordering changes both what is on top
     * and what a touch picks.
     */
    public List<Sticker> stickers = new ArrayList<>();
    public Sticker currentSticker;
    public OnStickerOperationListener onStickerOperationListener;
    /**
     * These point and matrix objects are reused and overwritten in place at each down or move, so
     * handlers should copy their values rather than keep the objects.
     */
    public PointF center = new PointF();
    public Matrix matrix = new Matrix();
    public Matrix downMatrix = new Matrix();
    public float oldDistance;
    public float oldRotation;
    /** No sticker takes touches while locked. */
    public boolean locked;
    /** Keeps each sticker's centre inside the view. */
    public boolean constrained;
    private Sticker lastHandlingSticker;
    private List<StickerIcon> icons = new ArrayList<>();
    private StickerIcon touchedIcon;
    private boolean dragging;
    private float downX, downY;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of the round touch zone around each corner; icons are drawn as squares twice this
     * wide, 28dp.
     */
    private final float iconRadius;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 14 * context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    /** Told when a sticker is to be edited. */
    public interface OnStickerOperationListener {
        void openStickerEditor(Sticker sticker);
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public List<Sticker> getStickers() {
        return stickers;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    /** The last sticker selected, also after the selection was cleared. */
    public Sticker getLastHandlingSticker() {
        return lastHandlingSticker;
    }

    /**
     * Passing null only clears the selection; lastHandlingSticker keeps the previous sticker.
     */
    public void setHandlingSticker(Sticker sticker) {
        currentSticker = sticker;
        if (sticker != null) {
            lastHandlingSticker = sticker;
        }
        invalidate();
    }

    /** Adds the sticker at the view's centre, its longer side half the view's shorter side, and selects it. */
    public void addSticker(Sticker sticker) {
        float w = getWidth(), h = getHeight();
        // Before layout the size is 0, so the sticker keeps its own matrix; otherwise setScale
        // replaces whatever the matrix held.
        if (w > 0 && h > 0) {
            // A 200x100 sticker in a 1000x600 view gets scale 300/200 = 1.5, becomes 300x150 and
            // is moved to 350, 225.
            float scale = Math.min(w, h) / 2 / Math.max(sticker.getWidth(), sticker.getHeight());
            sticker.matrix.setScale(scale, scale);
            sticker.matrix.postTranslate((w - sticker.getWidth() * scale) / 2, (h - sticker.getHeight() * scale) / 2);
        }
        stickers.add(sticker);
        // Adding unlocks the view, so the new sticker can be moved at once.
        locked = false;
        setHandlingSticker(sticker);
    }

    public float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    /** Angle of the line from (x1, y1) to (x2, y2), in degrees. */
    public float calculateAngle(float x1, float y1, float x2, float y2) {
        // The result lies in -180..180; screen y grows downwards, so a point straight below gives
        // 90.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    private List<StickerIcon> iconsOf(Sticker sticker) {
        boolean text = sticker instanceof TextSticker;
        List<StickerIcon> shown = new ArrayList<>();
        for (StickerIcon icon : icons) {
            // Text stickers drop ZOOM and FLIP, other stickers drop ROTATE and EDIT; icons with
            // any other tag show for both.
            if (!(text ? icon.tag.equals("ZOOM") || icon.tag.equals("FLIP") : icon.tag.equals("ROTATE") || icon.tag.equals("EDIT"))) {
                shown.add(icon);
            }
        }
        return shown;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return super.onTouchEvent(event);
        }
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedIcon = null;
                if (currentSticker != null) {
                    // Corners come as x, y pairs in left-top, right-top, left-bottom, right-bottom
                    // order, so position p reads indices 2p and 2p+1.
                    float[] p = currentSticker.getMappedCorners();
                    for (StickerIcon icon : iconsOf(currentSticker)) {
                        // Every icon is checked, so where touch zones overlap the last matching
                        // icon wins.
                        if (calculateDistance(p[icon.position * 2], p[icon.position * 2 + 1], x, y) <= iconRadius) {
                            touchedIcon = icon;
                        }
                    }
                }
                if (touchedIcon == null) {
                    Sticker hit = null;
                    // Walks from the top sticker down and stops at the first hit; when nothing is
                    // hit the selection is cleared.
                    for (int i = stickers.size() - 1; i >= 0 && hit == null; i--) {
                        hit = stickers.get(i).contains(x, y) ? stickers.get(i) : null;
                    }
                    setHandlingSticker(hit);
                }
                // A drag needs a sticker under the finger and no icon; an icon gesture never moves
                // the sticker here.
                dragging = touchedIcon == null && currentSticker != null;
                if (currentSticker != null) {
                    // Start state for this gesture: the matrix that moves are built from, plus the
                    // centre, distance and angle that icon handlers read.
                    downMatrix.set(currentSticker.matrix);
                    PointF c = currentSticker.getMappedCenter();
                    center.set(c.x, c.y);
                    oldDistance = calculateDistance(c.x, c.y, x, y);
                    oldRotation = calculateAngle(c.x, c.y, x, y);
                    downX = x;
                    downY = y;
                }
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onDown(this, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onMove(this, event);
                } else if (dragging && currentSticker != null) {
                    // Each move rebuilds from downMatrix plus the total finger offset, so error
                    // does not build up across events.
                    matrix.set(downMatrix);
                    matrix.postTranslate(x - downX, y - downY);
                    currentSticker.matrix.set(matrix);
                    if (constrained) {
                        PointF c = currentSticker.getMappedCenter();
                        // Shifts the sticker back by however far its centre left the view: a
                        // centre at x = -20 moves 20 to the right.
                        currentSticker.matrix.postTranslate(Math.max(0, Math.min(getWidth(), c.x)) - c.x,
                                Math.max(0, Math.min(getHeight(), c.y)) - c.y);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touchedIcon != null && touchedIcon.iconEvent != null) {
                    touchedIcon.iconEvent.onUp(this, event);
                }
                // Cleared so that a later move without a new down neither drags nor reaches the
                // icon.
                touchedIcon = null;
                dragging = false;
                break;
            default:
                break;
        }
        // While unlocked, every event redraws and is consumed, so this view keeps the whole
        // gesture.
        invalidate();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        Sticker sticker = currentSticker;
        // Border and icons show only for a selected sticker that allows a border, and never while
        // locked.
        if (sticker == null || !sticker.drawBorder || locked) {
            return;
        }
        float[] p = sticker.getMappedCorners();
        // The lines join left-top, right-top, right-bottom and left-bottom, so the border follows
        // the sticker's rotation.
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[6], p[7], p[4], p[5], borderPaint);
        canvas.drawLine(p[4], p[5], p[0], p[1], borderPaint);
        for (StickerIcon icon : iconsOf(sticker)) {
            float x = p[icon.position * 2], y = p[icon.position * 2 + 1];
            icon.drawable.setBounds((int) (x - iconRadius), (int) (y - iconRadius), (int) (x + iconRadius), (int) (y + iconRadius));
            icon.drawable.draw(canvas);
        }
    }
}
