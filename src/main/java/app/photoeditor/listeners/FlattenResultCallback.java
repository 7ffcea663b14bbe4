/*
 * Carries a flattened bitmap out of a callback: the caller passes a one-element array and reads
 * the bitmap from its first slot once delivery has happened.
 */
package app.photoeditor.listeners;

import android.graphics.Bitmap;

import app.bitmap.BitmapCallback;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

/**
 * Puts the delivered bitmap in slot 0 of the caller's array; the task argument is ignored.
 */
public class FlattenResultCallback implements BitmapCallback {
    public final Bitmap[] result;

    public FlattenResultCallback(final EditImageActivity.FlattenStickersTask task, final Bitmap[] result) {
        this.result = result;
    }

    @Override
    public void onBitmap(final Bitmap bitmap) {
        // A later delivery overwrites an earlier one, and an empty array throws
        // ArrayIndexOutOfBoundsException here.
        this.result[0] = bitmap;
    }
}
