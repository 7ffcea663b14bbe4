/*
 * Handles a tap on the animation tab of the theme screen: it resets the tab icons, marks the
 * animation tab, and shows the theme panel while hiding the frame and duration panels.
 */
package app.video.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public final class AnimationTabListener implements View.OnClickListener {
    public final VideoThemeActivity activity;

    public AnimationTabListener(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.resetIcons();
        // The animation tab is passed first and the frame, music and duration tabs after it, the
        // same order FrameTabListener uses with the frame tab first.
        activity.selectTab(activity.findViewById(R.id.llAnimation), activity.findViewById(R.id.llFrame), activity.findViewById(R.id.llMusic), activity.findViewById(R.id.llDuration));
        activity.animationButton.setImageResource(R.drawable.ic_animations_red_selected);
        activity.themeLayout.setVisibility(View.VISIBLE);
        // Only one of the three panels stays visible at a time.
        activity.frameLayout.setVisibility(View.GONE);
        activity.secondsLayout.setVisibility(View.GONE);
    }

}
