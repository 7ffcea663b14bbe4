package org.wysaid.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/**
 * Plain stand-in for android-gpuimage-plus's ImageGLSurfaceView: a View that shows its image fitted inside
 * itself (no GL, the effect config is only kept), reports that fitted rectangle as its viewport, and hands
 * back its image as the render result.
 */
public class ImageGLSurfaceView extends View {
    public Bitmap image;
    public String config = "";

    public ImageGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Receives the render result. */
    public interface QueryResultBitmapCallback {
        void get(Bitmap bitmap);
    }

    /** The drawn rectangle: a, b = x, y; c, d = width, height. */
    public static class Viewport {
        public int a, b, c, d;
    }

    public void setImageBitmap(Bitmap bitmap) {
        image = bitmap;
        requestLayout();
        invalidate();
    }

    public void setFilterWithConfig(String config) {
        this.config = config;
        invalidate();
    }

    /** Runs the task at once (there is no GL thread). */
    public void queueEvent(Runnable task) {
        // GLSurfaceView.queueEvent would post it to the renderer thread instead.
        task.run();
    }

    /** The render result: a copy of the image, or null without one. */
    public Bitmap getResult() {
        return image == null ? null : image.copy(Bitmap.Config.ARGB_8888, true);
    }

    public Viewport getRenderViewport() {
        Viewport v = new Viewport();
        if (image == null) {
            return v;
        }
        int w = getWidth(), h = getHeight();
        v.c = image.getWidth();
        v.d = image.getHeight();
        if (w > 0 && h > 0) {
            float s = Math.min(w / (float) v.c, h / (float) v.d);
            v.c = Math.round(v.c * s);
            v.d = Math.round(v.d * s);
            v.a = (w - v.c) / 2;
            v.b = (h - v.d) / 2;
        }
        return v;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (image == null || MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                && MeasureSpec.getMode(widthSpec) == MeasureSpec.EXACTLY) {
            super.onMeasure(widthSpec, heightSpec);
            return;
        }
        int w = MeasureSpec.getSize(widthSpec), h = MeasureSpec.getSize(heightSpec);
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY) {
            w = Math.min(w, h * image.getWidth() / image.getHeight());
        } else {
            int fitted = w * image.getHeight() / image.getWidth();
            h = MeasureSpec.getMode(heightSpec) == MeasureSpec.UNSPECIFIED ? fitted : Math.min(h, fitted);
        }
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (image != null) {
            Viewport v = getRenderViewport();
            canvas.drawBitmap(image, null, new Rect(v.a, v.b, v.a + v.c, v.b + v.d), null);
        }
    }
}
