/*
 * Posted by MusicPreviewStartRunnable. It reaches the playback controller through the copy
 * thread's activity field and only stops playback.
 */
package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Stops the preview that MusicPreviewStartRunnable started, after its 4800 ms delay.
 */
public final class MusicPreviewStopRunnable implements Runnable {
    public final VideoThemeActivity.CopyMusicThread copyThread;

    public MusicPreviewStopRunnable(VideoThemeActivity.CopyMusicThread copyThread) {
        this.copyThread = copyThread;
    }

    @Override
    public final void run() {
        copyThread.activity.playbackController.stopPlayback();
    }

}
