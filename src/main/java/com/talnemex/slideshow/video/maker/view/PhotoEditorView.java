/*
 * Stacks the photo twice under the stickers this view inherits: a plain ImageView first, then an
 * ImageGLSurfaceView over it. setImageSource feeds the same bitmap to both, and setFilterEffect
 * passes an effect config only to the GL view. The bitmap is kept so that flatten can draw the
 * stickers into a copy of it, mapping their on-screen positions through the GL view's render
 * viewport. Choosing a sticker also pushes its alpha to the opacity bar of the activity reached
 * through a StickerEditListener.
 */
package com.talnemex.slideshow.video.maker.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

import org.wysaid.view.ImageGLSurfaceView;

import app.ads.sticker.Sticker;
import app.photoeditor.listeners.StickerEditListener;

/**
 * The editor canvas: the photo in an ImageGLSurfaceView (with the live effect) and the stickers over it. The
 * photo itself lies beneath the GL view and shows while Compare makes the GL view transparent.
 */
public class PhotoEditorView extends StickerView {
    public ImageGLSurfaceView imageGLSurfaceView;
    public ImageView originalView;
    /** The overlay flag the text and sticker tools clear (this canvas draws no overlay of its own). */
    public boolean drawOverlay;
    private Bitmap currentBitmap;

    public PhotoEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        originalView = new ImageView(context);
        originalView.setAdjustViewBounds(true);
        addView(originalView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageGLSurfaceView = new ImageGLSurfaceView(context, null);
        // Added after originalView, so it is drawn above it, because a ViewGroup draws its
        // children in the order they were added.
        addView(imageGLSurfaceView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public ImageGLSurfaceView getGLSurfaceView() {
        return imageGLSurfaceView;
    }

    public void setImageSource(Bitmap bitmap) {
        // flatten copies this bitmap, not the GL output, so an effect appears in its result only
        // once it has been drawn into the bitmap passed here.
        currentBitmap = bitmap;
        originalView.setImageBitmap(bitmap);
        imageGLSurfaceView.setImageBitmap(bitmap);
    }

    public Bitmap getCurrentBitmap() {
        return currentBitmap;
    }

    public void setFilterEffect(String config) {
        imageGLSurfaceView.setFilterWithConfig(config);
    }

    /** Selecting a sticker shows the editor's opacity bar at that sticker's alpha. */
    @Override
    public void setHandlingSticker(Sticker sticker) {
        super.setHandlingSticker(sticker);
        // A null sticker (nothing selected) or any other listener type leaves the bar as it is.
        if (sticker != null && onStickerOperationListener instanceof StickerEditListener) {
            SeekBar alphaBar = ((StickerEditListener) onStickerOperationListener).activity.stickerAlphaSeekBar;
            alphaBar.setProgress(sticker.alpha);
            alphaBar.setVisibility(VISIBLE);
        }
    }

    /** The photo at its own size with the stickers drawn in where they are shown over it. */
    public Bitmap flatten() {
        // setImageSource must have run first; the mutable copy takes the stickers while the kept
        // bitmap stays unmarked.
        Bitmap result = currentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        ImageGLSurfaceView.Viewport viewport = imageGLSurfaceView.getRenderViewport();
        // The canvas scales view units to bitmap pixels and moves the view point (left + a, top +
        // b) to the bitmap's origin. For example, a 1200-wide bitmap with c at 400 gives scale 3,
        // so a sticker point 100 view units right of that corner lands at x 300. With c at 0,
        // stickers are drawn at their plain view coordinates.
        if (viewport.c > 0) {
            float scale = result.getWidth() / (float) viewport.c;
            canvas.scale(scale, scale);
            canvas.translate(-viewport.a - imageGLSurfaceView.getLeft(), -viewport.b - imageGLSurfaceView.getTop());
        }
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        return result;
    }
}
