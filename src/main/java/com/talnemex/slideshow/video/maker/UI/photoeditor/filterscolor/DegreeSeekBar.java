/*
 * A ruler view whose value lives in current and is always clamped to min..max. Drags change it
 * through a carried pixel remainder, and onDraw lays one tick per degree around the fixed centre
 * mark, so the ruler seems to slide under it. Setting the value or the range from code redraws
 * without calling the listener.
 */
package com.talnemex.slideshow.video.maker.UI.photoeditor.filterscolor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal scale of degrees: dragging it by one tick (8dp) changes the value by one, within the range; the
 * listener hears each change made by a drag. The current value is drawn at the centre mark.
 */
public class DegreeSeekBar extends View {
    /**
     * Starts at -45..45 with current 0 until setDegreeRange changes the range.
     */
    private int min = -45, max = 45, current;
    private float lastX, rest;
    private final float tick;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DegreeChangeListener listener;

    public DegreeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One degree is 8dp in pixels, for example 16px at density 2; the text is 1.5 ticks tall.
        tick = 8 * context.getResources().getDisplayMetrics().density;
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(tick * 1.5f);
    }

    /** Hears the value while it is dragged. */
    public interface DegreeChangeListener {
        void onScroll(int degrees);
    }

    public void setDegreeRange(int min, int max) {
        this.min = min;
        this.max = max;
        // Re-clamps the kept value into the new range: 40 becomes 30 after setDegreeRange(-30,
        // 30).
        setCurrentDegrees(current);
    }

    public void setScrollingListener(DegreeChangeListener listener) {
        this.listener = listener;
    }

    public void setCurrentDegrees(int degrees) {
        current = Math.max(min, Math.min(max, degrees));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            rest = 0;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // A leftward drag adds to rest, so moving the finger left raises the value.
            rest += lastX - event.getX();
            // Whole ticks are taken out and the remainder is carried, so slow drags still add up:
            // with a 16px tick, 40px gives 2 steps and keeps 8px.
            int steps = (int) (rest / tick);
            rest -= steps * tick;
            int value = Math.max(min, Math.min(max, current + steps));
            if (value != current) {
                current = value;
                invalidate();
                if (listener != null) {
                    listener.onScroll(current);
                }
            }
        }
        // lastX is updated on every event, the down included, so the first move measures from the
        // touch point.
        lastX = event.getX();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getWidth() / 2f, h = getHeight();
        for (int d = min; d <= max; d++) {
            float x = mid + (d - current) * tick;
            // Multiples of 10 get a tick a third of the height tall, the others a sixth.
            float len = d % 10 == 0 ? h / 3 : h / 6;
            canvas.drawLine(x, h - len, x, h, paint);
        }
        canvas.drawText(String.valueOf(current), mid, h / 2, paint);
    }
}
