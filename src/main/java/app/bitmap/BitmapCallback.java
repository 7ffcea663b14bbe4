/*
 * Callback interface with one method that takes a Bitmap.
 */
package app.bitmap;

import android.graphics.Bitmap;

/** Receives a bitmap that was produced elsewhere (possibly on another thread). */
public interface BitmapCallback {
    void onBitmap(Bitmap bitmap);
}
