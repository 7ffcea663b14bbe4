/*
 * Completion callback for the save screen's player that starts the activity's VideoView again each
 * time playback reaches the end.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;

public final class SaveVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SaveVideoFileActivity activity;

    public SaveVideoCompletionListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // loop the saved video
        activity.videoView.start();
    }

}
