/*
 * Handles a tap on the frame tab of the theme screen: it resets the tab icons, marks the frame tab
 * with its red icon, and shows the frame panel while hiding the theme and duration panels.
 */
package app.video.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class FrameTabListener implements View.OnClickListener {
    public final VideoThemeActivity activity;

    public FrameTabListener(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.resetIcons();
        // The frame tab goes first here, where AnimationTabListener puts the animation tab first.
        activity.selectTab(activity.findViewById(R.id.llFrame), activity.findViewById(R.id.llAnimation), activity.findViewById(R.id.llMusic), activity.findViewById(R.id.llDuration));
        activity.frameButton.setImageResource(R.drawable.ic_danger_red_select);
        activity.frameLayout.setVisibility(View.VISIBLE);
        activity.themeLayout.setVisibility(View.GONE);
        activity.secondsLayout.setVisibility(View.GONE);
    }

}
