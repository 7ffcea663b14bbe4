/*
 * Provides one reusable MediaScannerConnection completion callback; each completed scan only reads
 * EditImageActivity.SaveImageTask.DEFAULT_VALUE into a local.
 */
package app.photoeditor.listeners;

import android.media.MediaScannerConnection;
import android.net.Uri;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public static final app.photoeditor.listeners.MediaScanListener INSTANCE = new app.photoeditor.listeners.MediaScanListener();

    public final void onScanCompleted(String path, Uri uri) {
        int defaultValue = EditImageActivity.SaveImageTask.DEFAULT_VALUE;
    }
}
