/*
 * Posted by FallbackPreviewStartRunnable. It reaches the playback controller through the copy
 * thread's activity field and only stops playback.
 */
package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Stops the preview that FallbackPreviewStartRunnable started, once its delay has passed.
 */
public final class FallbackPreviewStopRunnable implements Runnable {
    public final VideoThemeActivity.CopyMusicFallbackThread copyThread;

    public FallbackPreviewStopRunnable(VideoThemeActivity.CopyMusicFallbackThread copyThread) {
        this.copyThread = copyThread;
    }

    @Override
    public final void run() {
        copyThread.activity.playbackController.stopPlayback();
    }
}
