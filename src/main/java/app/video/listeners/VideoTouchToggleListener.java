/*
 * Touch handler on the save screen that switches the video between playing and paused. It swaps
 * the play/pause icon, and shows the play-status view on pause.
 */
package app.video.listeners;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;

public final class VideoTouchToggleListener implements View.OnTouchListener {
    public final SaveVideoFileActivity activity;

    public VideoTouchToggleListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // The event's action is not checked, so each touch event that reaches this listener
        // switches the state once.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playingStatus.setVisibility(View.VISIBLE);
            activity.playPauseButton.setImageResource(R.drawable.ic_start_);
        } else {
            activity.playPauseButton.setImageResource(R.drawable.ic_pause);
            activity.videoView.start();
            // hide the controls again shortly after playback resumes
            Handler handler = new Handler(Looper.getMainLooper());
            // A fresh main-looper handler posts HideVideoControlsTask, which hides the status view
            // after 2000 ms.
            handler.postDelayed(new HideVideoControlsTask(activity), 2000L);
        }

        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // receives it.
        return false;
    }

}
