/*
 * Runnable that hides the save screen's play-status view. VideoTouchToggleListener posts it on the
 * main looper two seconds after playback resumes.
 */
package app.video.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;

public final class HideVideoControlsTask implements Runnable {
    public final SaveVideoFileActivity activity;

    public HideVideoControlsTask(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.playingStatus.setVisibility(View.GONE);
    }
}
