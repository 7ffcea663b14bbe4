/*
 * Keeps the full-screen gallery's position and currentFile in step with the page the user selects,
 * using the path stored in PhotoListFragment.photoPaths; scroll callbacks do nothing.
 */
package app.ui.listeners;

import androidx.viewpager.widget.ViewPager;

import app.mycreation.PhotoListFragment;

import com.talnemex.slideshow.video.maker.UI.GalleryFullActivity;

import java.io.File;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {
    public final GalleryFullActivity activity;

    public GalleryPageListener(GalleryFullActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void onPageSelected(int position) {
        activity.position = position;
        // position must still index photoPaths, so a list shorter than the pager's page count
        // throws here.
        activity.currentFile = new File(PhotoListFragment.photoPaths.get(position));
    }

    public void onPageScrollStateChanged(int state) {
    }
}
