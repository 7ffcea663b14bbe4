package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX LinearLayoutManager: items in one line per item along the orientation. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    /** The items are laid out from the start; reverseLayout is not used. */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // Any orientation is kept here, where LinearLayoutManager throws IllegalArgumentException
        // unless it is HORIZONTAL or VERTICAL.
        this.orientation = orientation;
    }
}
