/*
 * Tab listener whose c callback moves the shared view pager to the item given by the tab's d
 * field; a and b do nothing.
 */
package app.ui.listeners;

import com.talnemex.slideshow.video.maker.UI.MyGalleryActivity;
import com.google.android.material.tabs.TabLayout;

public class GalleryTabListener implements TabLayout.d_2 {

    public GalleryTabListener(MyGalleryActivity activity) {
    }

    @Override
    public void c(TabLayout.g_2 tab) {
        MyGalleryActivity.viewPager.setCurrentItem(tab.d);
    }

    @Override
    public void a(TabLayout.g_2 tab) {
    }

    @Override
    public void b(TabLayout.g_2 tab) {
    }
}
