/*
 * Sizes three parts of a TextStyleDialog from one height value. Each block casts a view's params
 * to ConstraintLayout.LayoutParams, so the footer, toolbar and panel must each sit directly inside
 * a ConstraintLayout, or a ClassCastException is thrown.
 */
package app.model.styles;

import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

// Applies the given size as the footer's bottom margin and as the toolbar and panel heights
public class LayoutUpdateTask implements Runnable {
    public final TextStyleDialog dialog; public final int keyboardHeight;
    public LayoutUpdateTask(TextStyleDialog dialog, int keyboardHeight){ this.dialog=dialog; this.keyboardHeight=keyboardHeight; }
    @Override public void run(){
        ViewGroup.MarginLayoutParams lp = (ConstraintLayout.LayoutParams) dialog.footerView.getLayoutParams();
        lp.bottomMargin = keyboardHeight;
        // Setting the params back is what requests a new layout; changing the fields alone would
        // not be picked up.
        dialog.footerView.setLayoutParams(lp); dialog.footerView.invalidate();

        lp = (ConstraintLayout.LayoutParams) dialog.toolbarView.getLayoutParams();
        lp.height = keyboardHeight;
        dialog.toolbarView.setLayoutParams(lp); dialog.toolbarView.invalidate();

        lp = (ConstraintLayout.LayoutParams) dialog.panelView.getLayoutParams();
        lp.height = keyboardHeight;
        dialog.panelView.setLayoutParams(lp); dialog.panelView.invalidate();
    }
}
