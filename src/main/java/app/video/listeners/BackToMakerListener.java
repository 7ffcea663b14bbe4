/*
 * Handles the tap that leaves the theme screen for the maker screen. It pauses the music player
 * and the preview playback first, then hands off to the held ad when there is one.
 */
package app.video.listeners;

import android.content.Intent;
import android.view.View;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class BackToMakerListener implements View.OnClickListener {
    public final VideoThemeActivity activity;

    public BackToMakerListener(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.getDuration();
            // pause is called only while playing, because MediaPlayer reports an error when pause
            // is called in a state that does not allow it.
            if (activity.mediaPlayer.isPlaying()) {
                activity.mediaPlayer.pause();
            }
        }

        activity.playbackController.pausePlayback();
        d.j.b.b.a.z.a interstitialAd = activity.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.d(activity);
        } else {

            // With no ad held, it opens the maker screen directly and finishes this activity, so
            // back from the maker screen does not return here.
            activity.startActivity(new Intent(activity, VideoMakerActivity.class));
            activity.finish();
        }
    }


}
