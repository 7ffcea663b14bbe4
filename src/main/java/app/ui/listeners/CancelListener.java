/*
 * Stops a song load when its dialog is cancelled, by clearing the activity's keepLoading flag.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

public class CancelListener implements DialogInterface.OnCancelListener {
    public CancelListener(SongEditActivity activity) {
        this.activity = activity;
    }

    public final SongEditActivity activity;

    public void onCancel(DialogInterface dialog) {
        // ProgressListener returns this flag from shouldContinue, so the loader sees false at its
        // next progress report.
        activity.keepLoading = false;
    }
}
