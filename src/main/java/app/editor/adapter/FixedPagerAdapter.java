package app.editor.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;

import app.mycreation.PhotoListFragment;
import app.mycreation.VideoListFragment;
import c.p.b.d0;
import c.p.b.y;

/**
 * The page count is fixed at construction, and the context is not kept.
 */
public class FixedPagerAdapter extends d0 {
    public int count;

    public FixedPagerAdapter(Context context,  y fm,int count) {
        super(fm);
        this.count = count;
    }

    // page count
    @Override
    public int d() {
        return count;
    }

    /** Page 0 is My Photos, page 1 My Videos, as the tabs are ordered in the layout. */
    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new PhotoListFragment() : new VideoListFragment();
    }
}
