package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

import app.video.util.ThemeAdapter;

/**
 * Defines no methods of its own; it only stores the theme activity.
 */
public class VideoThemeCallbackHolder implements ThemeAdapter.Callback {

    public final VideoThemeActivity activity;

    public VideoThemeCallbackHolder(VideoThemeActivity activity) {
        this.activity = activity;
    }

}
