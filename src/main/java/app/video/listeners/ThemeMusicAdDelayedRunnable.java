package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Stops the preview that ThemeMusicAdStartRunnable started, after its 4800 ms delay.
 */
public final class ThemeMusicAdDelayedRunnable implements Runnable {
    public final VideoThemeActivity.CopyMusicThread activity;

    public ThemeMusicAdDelayedRunnable(VideoThemeActivity.CopyMusicThread activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.playbackController.stopPlayback();
    }

}
