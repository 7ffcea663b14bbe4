/*
 * Handles a tap on a duration row. The matching option becomes the static secondsPerImage, the
 * activity applies it, and then the end-time label and the list are refreshed.
 */
package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

import android.view.View;

import app.video.adapters.ThemeAdapter;

/**
 * A tap on a duration label: that label's time becomes the time per image.
 */
public class DurationClickCallback implements ThemeAdapter.Callback {

    public final VideoThemeActivity activity;

    public DurationClickCallback(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View view, int position) {
        VideoThemeActivity.secondsPerImage = activity.durationOptions[position];
        activity.applyDuration();
        // Shows totalSeconds as mm:ss once applyDuration has run; for example, 125 gives "02:05".
        activity.endTimeText.setText(String.format("%02d:%02d", VideoThemeActivity.totalSeconds / 60, VideoThemeActivity.totalSeconds % 60));
        activity.durationAdapter.notifyDataSetChanged();
    }

}
