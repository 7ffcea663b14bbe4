/*
 * Bridges the GL view's result query to the app's BitmapCallback: get passes the bitmap on
 * unchanged, on whatever thread the GL view calls it from, and keeps no reference to it.
 */
package com.talnemex.slideshow.video.maker.editor;

import android.graphics.Bitmap;

import com.talnemex.slideshow.video.maker.view.PhotoEditorView;

import org.wysaid.view.ImageGLSurfaceView;

import app.bitmap.BitmapCallback;

/** Hands the GL view's render result (the photo with its effect) on to a BitmapCallback. */
public class ResultBitmapCallback implements ImageGLSurfaceView.QueryResultBitmapCallback {
    public final PhotoEditorView view;
    public final BitmapCallback callback;

    public ResultBitmapCallback(PhotoEditorView view, BitmapCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void get(Bitmap bitmap) {
        callback.onBitmap(bitmap);
    }
}
