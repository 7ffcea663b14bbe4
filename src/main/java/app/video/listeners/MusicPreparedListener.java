/*
 * Prepared-callback that stores the player's length in the MusicData it was built with.
 */
package app.video.listeners;

import android.media.MediaPlayer;

import com.talnemex.slideshow.video.maker.data.MusicData;

public final class MusicPreparedListener implements MediaPlayer.OnPreparedListener {

    public final MusicData musicData;

    public MusicPreparedListener(MusicData musicData) {
        this.musicData = musicData;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        // only prepared to read the track length
        musicData.track_duration = mediaPlayer.getDuration();
        // stop leaves the player in the Stopped state, and it must be prepared again before it can
        // play.
        mediaPlayer.stop();
    }
}
