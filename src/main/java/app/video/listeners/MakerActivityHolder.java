/*
 * Holds a single final reference to a VideoMakerActivity and nothing else.
 */
package app.video.listeners;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;

public final class MakerActivityHolder {

    public final VideoMakerActivity activity;

    public MakerActivityHolder(VideoMakerActivity activity) {
        this.activity = activity;
    }
}
