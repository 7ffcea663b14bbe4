package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Stops the preview that ThemeAdStartRunnable started, once its delay has passed.
 */
public final class ThemeAdDelayedRunnable implements Runnable {
    public final VideoThemeActivity.CopyMusicFallbackThread activity;

    public ThemeAdDelayedRunnable(VideoThemeActivity.CopyMusicFallbackThread activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.playbackController.stopPlayback();
    }
}
