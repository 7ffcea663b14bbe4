package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small working replacement for Android-Image-Cropper's CropImageView: shows the bitmap fitted in the view with
 * a crop window (kept in bitmap pixels). A fixed aspect ratio resets the window to the largest centred
 * rectangle of that ratio; dragging inside moves the window, dragging its bottom-right corner resizes it
 * (keeping the ratio when fixed). getCroppedImage() cuts the window's rectangle out of the bitmap.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    private boolean fixed;
    private int ratioX = 1, ratioY = 1;
    private final RectF window = new RectF();
    private final Paint paint = new Paint();
    private float lastX, lastY;
    private boolean resizing;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(3);
    }

    /** A listener type of the library (none of its callbacks is used here). */
    public interface d_2 {
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixed) {
        this.fixed = fixed;
        resetWindow();
    }

    public void setAspectRatio(int x, int y) {
        ratioX = x;
        ratioY = y;
        resetWindow();
    }

    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        int x = Math.round(window.left), y = Math.round(window.top);
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, Math.min(Math.round(window.width()), bitmap.getWidth() - x)),
                Math.max(1, Math.min(Math.round(window.height()), bitmap.getHeight() - y)));
    }

    private void resetWindow() {
        if (bitmap == null) {
            return;
        }
        float w = bitmap.getWidth(), h = bitmap.getHeight();
        if (fixed) {
            float s = Math.min(w / ratioX, h / ratioY);
            window.set((w - s * ratioX) / 2, (h - s * ratioY) / 2, (w + s * ratioX) / 2, (h + s * ratioY) / 2);
        } else {
            window.set(0, 0, w, h);
        }
        invalidate();
    }

    private float scale() {
        return bitmap == null ? 1 : Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
    }

    private float left() {
        return (getWidth() - bitmap.getWidth() * scale()) / 2;
    }

    private float top() {
        return (getHeight() - bitmap.getHeight() * scale()) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || getWidth() == 0) {
            return;
        }
        float s = scale(), l = left(), t = top();
        canvas.drawBitmap(bitmap, null, new RectF(l, t, l + bitmap.getWidth() * s, t + bitmap.getHeight() * s), null);
        canvas.drawRect(l + window.left * s, t + window.top * s, l + window.right * s, t + window.bottom * s, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0) {
            return false;
        }
        float s = scale();
        float x = (event.getX() - left()) / s, y = (event.getY() - top()) / s;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            resizing = Math.hypot(x - window.right, y - window.bottom) < 48 / s;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = x - lastX, dy = y - lastY;
            if (resizing) {
                float w = Math.max(10, Math.min(window.width() + dx, bitmap.getWidth() - window.left));
                float h = Math.max(10, Math.min(window.height() + dy, bitmap.getHeight() - window.top));
                if (fixed) {
                    w = Math.min(w, h * ratioX / ratioY);
                    h = w * ratioY / ratioX;
                }
                window.right = window.left + w;
                window.bottom = window.top + h;
            } else {
                window.offset(Math.max(-window.left, Math.min(dx, bitmap.getWidth() - window.right)),
                        Math.max(-window.top, Math.min(dy, bitmap.getHeight() - window.bottom)));
            }
            invalidate();
        }
        lastX = x;
        lastY = y;
        return true;
    }
}
