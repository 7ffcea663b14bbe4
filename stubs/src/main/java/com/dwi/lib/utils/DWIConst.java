package com.dwi.lib.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;

/** Stand-in for the cross-promotion client's constants and its grid height helper. */
public class DWIConst {
    public static final String SUCEESS = "success";
    public static final String STR_ACC_DREAMPHOTLAB = "photolab";
    public static final String CAT_HOME_SCREEN = "home";
    public static final String CAT_SHARE_SCREEN = "share";

    /** Sets the grid's height to hold all its rows, so it does not scroll inside its page. */
    public static void setListViewHeightBasedOnItemsGrid(GridView grid) {
        ListAdapter adapter = grid.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int columns = grid.getNumColumns() > 0 ? grid.getNumColumns() : 3;
        View item = adapter.getView(0, null, grid);
        item.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = grid.getLayoutParams();
        params.height = rows * item.getMeasuredHeight() + (rows - 1) * grid.getVerticalSpacing();
        grid.setLayoutParams(params);
    }
}
