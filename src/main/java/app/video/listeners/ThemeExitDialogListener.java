/*
 * Dialog button handler for leaving the theme screen. It takes the same steps as
 * BackToMakerListener, but closes the dialog first.
 */
package app.video.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public class ThemeExitDialogListener implements DialogInterface.OnClickListener {

    public final VideoThemeActivity activity;

    public ThemeExitDialogListener(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.getDuration();
            // The isPlaying check keeps pause from being called in a state where MediaPlayer would
            // report an error.
            if (activity.mediaPlayer.isPlaying())
                activity.mediaPlayer.pause();
        }
        // The preview is paused too, so nothing keeps playing while the ad or the next screen
        // takes over.
        activity.playbackController.pausePlayback();
        d.j.b.b.a.z.a interstitialAd = activity.interstitialAd;
        // show the loaded ad first; its callback opens the maker screen
        if (interstitialAd != null) interstitialAd.d(activity);
        else {
            // Finishing here removes the theme screen from the back stack once the maker screen
            // opens.
            activity.startActivity(new Intent(activity, VideoMakerActivity.class));
            activity.finish();
        }
    }

}
