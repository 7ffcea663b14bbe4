package app.model.styles;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

// Applies the given size as the footer's bottom margin and as the toolbar and panel heights
public class LayoutUpdateTask implements Runnable {
    public final TextStyleDialog h; public final int bottomMargin;
    public LayoutUpdateTask(TextStyleDialog h, int bottomMargin){ this.h=h; this.bottomMargin=bottomMargin; }
    /**
     * All three casts require the views' layout params to be ConstraintLayout.LayoutParams, or
     * they throw ClassCastException.
     */
    @Override public void run(){
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) h.footerView.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        // Calling setLayoutParams again after editing lp is what makes the new size take effect in
        // the next layout pass.
        h.footerView.setLayoutParams(lp); h.footerView.invalidate();

        lp = (ConstraintLayout.LayoutParams) h.toolbarView.getLayoutParams();
        lp.height = bottomMargin;
        h.toolbarView.setLayoutParams(lp); h.toolbarView.invalidate();

        lp = (ConstraintLayout.LayoutParams) h.panelView.getLayoutParams();
        lp.height = bottomMargin;
        h.panelView.setLayoutParams(lp); h.panelView.invalidate();
    }
}
