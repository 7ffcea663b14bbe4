package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Stand-in for AndroidX DrawerLayout (members obfuscated as called): children with a horizontal
 * layout_gravity are drawers that lie over the content while open and are hidden while closed.
 */
public class DrawerLayout extends FrameLayout {

    /**
     * Drawers open and close only through these calls here: there is no edge swipe, scrim or
     * tap-outside closing, unlike DrawerLayout.
     */
    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isDrawer(View child) {
        int g = ((LayoutParams) child.getLayoutParams()).gravity;
        return g != LayoutParams.UNSPECIFIED_GRAVITY && (Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) != 0;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (isDrawer(child)) {
            child.setVisibility(View.GONE);
        }
    }

    /** isDrawerOpen. */
    public boolean l(View drawer) {
        return drawer.getVisibility() == View.VISIBLE;
    }

    /** closeDrawers. */
    public void c(boolean peekingOnly) {
        // peekingOnly is not read: every drawer is hidden at once, without animation, where
        // DrawerLayout closes only peeking drawers when it is true.
        for (int i = 0; i < getChildCount(); i++) {
            if (isDrawer(getChildAt(i))) {
                getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /** findDrawerWithGravity. */
    public View d(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int g = ((LayoutParams) child.getLayoutParams()).gravity;
            if (isDrawer(child) && (Gravity.getAbsoluteGravity(g, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK) == wanted) {
                return child;
            }
        }
        return null;
    }

    /** openDrawer: the drawer slides in over the content. */
    public void o(View drawer, boolean animate) {
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        if (animate) {
            drawer.setTranslationX(-Math.max(drawer.getWidth(), drawer.getLayoutParams().width));
            drawer.animate().translationX(0).setDuration(250).start();
        }
    }

    /** gravityToString. */
    public static String i(int gravity) {
        if ((gravity & Gravity.LEFT) == Gravity.LEFT) {
            return "LEFT";
        }
        if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) {
            return "RIGHT";
        }
        return Integer.toHexString(gravity);
    }
}
