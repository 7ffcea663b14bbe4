package c.p.b;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX's FragmentPagerAdapter (obfuscated c.p.b.d0): each page is the fragment
 * {@link #getItem} returns, added through the manager with its view put into the pager.
 */
public abstract class d0 extends c.c0.a.a {
    private final y mManager;
    private final SparseArray<Fragment> mPages = new SparseArray<>();

    public d0(y fm) {
        mManager = fm;
    }

    /** The fragment of a page; asked once per position. */
    public abstract Fragment getItem(int position);

    @Override
    public Object f(ViewGroup container, int position) {
        Fragment fragment = mPages.get(position);
        if (fragment == null) {
            fragment = getItem(position);
            mPages.put(position, fragment);
        }
        mManager.add(fragment, container);
        return fragment;
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
        // Removes the fragment; AndroidX's FragmentPagerAdapter only detaches it, keeping its
        // state, and reattaches it when the page comes back.
        mManager.remove((Fragment) object);
    }

    @Override
    public boolean g(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
