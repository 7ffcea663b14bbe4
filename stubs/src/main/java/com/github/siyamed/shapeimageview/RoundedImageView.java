package com.github.siyamed.shapeimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Small working replacement for android-shape-imageview's RoundedImageView: an ImageView with a border of a colour and width. */
public class RoundedImageView extends ImageView {
    private final Paint border = new Paint();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        border.setStyle(Paint.Style.STROKE);
    }

    public int getBorderColor() {
        return border.getColor();
    }

    public void setBorderColor(int color) {
        border.setColor(color);
        invalidate();
    }

    public void setBorderWidth(int width) {
        border.setStrokeWidth(width);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = border.getStrokeWidth() / 2;
        // Corners stay square here, whereas the library clips the image and border to rounded
        // corners.
        canvas.drawRect(half, half, getWidth() - half, getHeight() - half, border);
    }
}
