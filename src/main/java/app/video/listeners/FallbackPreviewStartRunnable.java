/*
 * Starts a short music preview for the fallback copy thread: the activity prepares its music,
 * playback is stopped and resumed from the start, and a stop runnable is posted for later.
 */
package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class FallbackPreviewStartRunnable implements Runnable {
    public final VideoThemeActivity.CopyMusicFallbackThread copyThread;

    public FallbackPreviewStartRunnable(VideoThemeActivity.CopyMusicFallbackThread copyThread) {
        this.copyThread = copyThread;
    }

    @Override
    public final void run() {
        copyThread.activity.prepareMusic();
        copyThread.activity.playbackController.stopPlayback();
        copyThread.activity.playbackController.resumePlayback();

        // 4800 ms later
        // 1500 * 3 + 300 = 4800 ms until playback is stopped.
        new android.os.Handler().postDelayed(
                new FallbackPreviewStopRunnable(copyThread), 1500 * 3 + 300);
    }
}
