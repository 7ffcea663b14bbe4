package c.c0.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/** Stand-in for AndroidX's PagerAdapter under its obfuscated name (c.c0.a.a); maps the real methods to the short ones. */
public abstract class a extends PagerAdapter {

    /** Page count. */
    public abstract int d();

    /** isViewFromObject. */
    public abstract boolean g(View view, Object object);

    /** destroyItem. */
    public abstract void b(ViewGroup container, int position, Object object);

    /** instantiateItem. */
    public abstract Object f(ViewGroup container, int position);

    /** getItemPosition. */
    public int e(Object object) {
        return POSITION_UNCHANGED;
    }

    /** notifyDataSetChanged. */
    public void h() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return d();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return g(view, object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        b(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return f(container, position);
    }

    @Override
    public int getItemPosition(Object object) {
        return e(object);
    }
}
