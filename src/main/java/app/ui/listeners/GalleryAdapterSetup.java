/*
 * Runnable that builds a FixedPagerAdapter sized to the activity's current tab count and attaches
 * it to the static view pager that MyGalleryActivity shares.
 */
package app.ui.listeners;

import app.editor.adapter.FixedPagerAdapter;

import com.talnemex.slideshow.video.maker.UI.MyGalleryActivity;

public class GalleryAdapterSetup implements Runnable {

    public final MyGalleryActivity activity;

    public GalleryAdapterSetup(MyGalleryActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.pagerAdapter = new FixedPagerAdapter(activity, activity.getSupportFragmentManager(), activity.tabLayout.getTabCount());
        MyGalleryActivity.viewPager.setAdapter(activity.pagerAdapter);
        // Keeps one page on each side of the current page alive.
        MyGalleryActivity.viewPager.setOffscreenPageLimit(1);
    }

}
