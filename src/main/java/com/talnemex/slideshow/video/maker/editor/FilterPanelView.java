/*
 * Binds once, at construction, to the canvas named in a PanelCallback and caches its GL surface
 * view. Both fields are final, so one panel serves one canvas. captureBitmap hands the canvas's
 * flatten() result to the callback synchronously, on the caller's thread, before returning.
 */
package com.talnemex.slideshow.video.maker.editor;

import android.graphics.Bitmap;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.view.PhotoEditorView;

import org.wysaid.view.ImageGLSurfaceView;

import app.bitmap.BitmapCallback;

/** The editor's image processor: reaches the canvas and its GL view, and captures the photo with its stickers. */
public class FilterPanelView {
    public final PhotoEditorView parentView;
    public final ImageGLSurfaceView glSurfaceView;

    /** source: a start image; the editor passes none (its photo is loaded into the canvas itself). */
    public FilterPanelView(PanelCallback callback, Bitmap source) {
        parentView = callback.view;
        // Requires callback.view to be non-null, or construction throws here.
        glSurfaceView = parentView.getGLSurfaceView();
    }

    /** The editor and canvas the panel works for. */
    public static class PanelCallback {
        public final EditImageActivity activity;
        public final PhotoEditorView view;

        public PanelCallback(EditImageActivity activity, PhotoEditorView view) {
            this.activity = activity;
            this.view = view;
        }
    }

    /** Delivers the current photo with the stickers drawn in. */
    public void captureBitmap(BitmapCallback callback) {
        callback.onBitmap(parentView.flatten());
    }
}
