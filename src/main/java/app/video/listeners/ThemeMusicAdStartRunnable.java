package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class ThemeMusicAdStartRunnable implements Runnable {
    public final VideoThemeActivity.CopyMusicThread activity;

    public ThemeMusicAdStartRunnable(VideoThemeActivity.CopyMusicThread activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.activity.prepareMusic();
        activity.activity.playbackController.stopPlayback();
        activity.activity.playbackController.resumePlayback();

        // 4800 ms later
        android.os.Handler handler = new android.os.Handler();
        // 1500 * 3 + 300 = 4800 ms until playback is stopped.
        handler.postDelayed(
                new ThemeMusicAdDelayedRunnable(activity), 1500 * 3 + 300);
    }
}
