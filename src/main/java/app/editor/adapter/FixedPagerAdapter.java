package app.editor.adapter;

import android.content.Context;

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
}
