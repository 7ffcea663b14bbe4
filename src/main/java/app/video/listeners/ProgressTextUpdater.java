package app.video.listeners;

import android.widget.TextView;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class ProgressTextUpdater {
    public final VideoMakerActivity activity;

    public ProgressTextUpdater(VideoMakerActivity activity) {
        this.activity = activity;
    }

    public final void updateProgress(d.d.a.g_2 progressInfo) {
        VideoMakerActivity activity = this.activity;

        // Counts the gaps between images, so a single image gives 0 and the division below yields
        // Infinity or NaN.
        float total_frame = VideoThemeActivity.secondsPerImage * (activity.imageList.size() - 1);
        // Example: secondsPerImage 2 and 11 images give 20. An f of 10000 gives 50000, shown below
        // as 50 %.
        int curr_progress = (int) (Float.parseFloat(String.valueOf(progressInfo.f)) * 100.0F / (float) total_frame);
        TextView progreessText = activity.progressText;

        StringBuilder builder = new StringBuilder();
        builder.append("");
        // The division by 1000 turns the scaled value into the displayed percent.
        builder.append((int) curr_progress / 1000).append(" %");
        progreessText.setText(builder.toString());
    }
}
