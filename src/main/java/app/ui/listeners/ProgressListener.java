/*
 * Progress callback for song loading that updates the activity's progress dialog at a limited rate
 * and lets a cancelled dialog stop the load.
 */
package app.ui.listeners;

import android.app.ProgressDialog;

import app.audio.SoundFile;

import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

public class ProgressListener implements SoundFile.ProgressListenerCallback {

    public final SongEditActivity activity;

    public ProgressListener(SongEditActivity activity) {
        this.activity = activity;
    }

    public boolean shouldContinue(double fractionComplete) {
        long now = System.currentTimeMillis();
        // Updates at most once per 100 ms: a report 50 ms after the last update is skipped, and
        // one 120 ms after it is shown.
        if (now - activity.loadingLastUpdateTime > 100) {
            ProgressDialog dialog = activity.progressDialog;
            // Scales the fraction to the dialog maximum: with max 100 and 0.375 the bar shows 37,
            // because the cast truncates.
            dialog.setProgress((int) (dialog.getMax() * fractionComplete));
            activity.loadingLastUpdateTime = now;
        }
        // Returned even for skipped updates, so a cancel takes effect at the next report.
        return activity.keepLoading;
    }

}
