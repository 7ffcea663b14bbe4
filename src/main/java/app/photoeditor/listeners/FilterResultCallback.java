/*
 * Carries a filtered bitmap out of a callback: the caller passes a one-element array and reads the
 * bitmap from its first slot once delivery has happened.
 */
package app.photoeditor.listeners;

import android.graphics.Bitmap;

import app.bitmap.BitmapCallback;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

/**
 * Writes the delivered bitmap into slot 0 of a caller-owned array; the task is not kept.
 */
public class FilterResultCallback implements BitmapCallback {
    public final Bitmap[] result;

    public FilterResultCallback(final EditImageActivity.ApplyFilterTask task, final Bitmap[] result) {
        this.result = result;
    }

    @Override
    public void onBitmap(final Bitmap bitmap) {
        // A later delivery overwrites an earlier one, and an empty array throws
        // ArrayIndexOutOfBoundsException here.
        this.result[0] = bitmap;
    }
}
