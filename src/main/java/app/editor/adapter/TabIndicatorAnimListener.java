/*
 * Feeds each frame of a float ValueAnimator into RecyclerTabLayout.scrollToTab for one fixed tab,
 * so the tab strip moves toward that tab while the animation runs.
 */
package app.editor.adapter;

import android.animation.ValueAnimator;

import com.talnemex.slideshow.video.maker.adapters.RecyclerTabLayout;

public class TabIndicatorAnimListener implements ValueAnimator.AnimatorUpdateListener {

    public final RecyclerTabLayout tabLayout;
    public final int position;

    public TabIndicatorAnimListener(RecyclerTabLayout tabLayout, int position
    ) {
        this.tabLayout = tabLayout;
        this.position = position;
    }

    @Override
    public void onAnimationUpdate( ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        tabLayout.scrollToTab(position, (Float) animation.getAnimatedValue(), true);
    }
}
