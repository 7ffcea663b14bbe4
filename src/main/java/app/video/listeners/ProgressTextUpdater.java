package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class ProgressTextUpdater {
    public final VideoMakerActivity activity;

    public ProgressTextUpdater(VideoMakerActivity activity) {
        this.activity = activity;
    }

    /**
     * Scales the value of progressInfo.f by the total length and writes it as text. For example,
     * with secondsPerImage 2 and 6 images, totalSeconds is 10, and an f of 5000 gives 5000*100/10
     * = 50000, shown as "50 %". With one image totalSeconds is 0, and the float division gives
     * infinity or NaN before the int cast.
     */
    public final void updateProgress(d.d.a.g_2 progressInfo) {
        float totalSeconds = VideoThemeActivity.secondsPerImage * (activity.imageList.size() - 1);
        // The value is turned into a float through its string form.
        int scaledPercent = (int) (Float.parseFloat(String.valueOf(progressInfo.f)) * 100.0F / totalSeconds);

        StringBuilder builder = new StringBuilder();
        builder.append("");
        builder.append(scaledPercent / 1000).append(" %");
        activity.progressText.setText(builder.toString());
    }
}
