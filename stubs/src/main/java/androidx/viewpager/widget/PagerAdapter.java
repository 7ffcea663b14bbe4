package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/** Stand-in for AndroidX's PagerAdapter: supplies the pages of a {@link ViewPager}. */
public abstract class PagerAdapter {
    public static final int POSITION_UNCHANGED = -1;
    public static final int POSITION_NONE = -2;

    /** The pager showing this adapter, told of data changes. */
    ViewPager mPagerObserver;

    public abstract int getCount();

    /** Creates the page for a position, adds its view to the container and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes the page of a key object; goes to the View form unless overridden. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        destroyItem((View) container, position, object);
    }

    public void destroyItem(View container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /** New position of a key object, {@link #POSITION_UNCHANGED} or {@link #POSITION_NONE}. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    public void notifyDataSetChanged() {
        // Only the one pager is told of the change; AndroidX's PagerAdapter also notifies
        // observers added through registerDataSetObserver, which this stub lacks.
        if (mPagerObserver != null) {
            mPagerObserver.dataSetChanged();
        }
    }
}
