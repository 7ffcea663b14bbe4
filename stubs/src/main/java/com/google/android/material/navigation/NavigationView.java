package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

/**
 * Stand-in for Material's NavigationView: lists the items of its {@code app:menu} resource; a tap on
 * an item goes to the listener.
 */
public class NavigationView extends FrameLayout {

    /** OnNavigationItemSelectedListener. */
    public interface b_2 {
        boolean a(MenuItem item);
    }

    private final LinearLayout items;
    private b_2 listener;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        addView(items);
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                inflateMenu(attrs.getAttributeResourceValue(i, 0));
            }
        }
    }

    private void inflateMenu(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        // Only top-level items become rows, and submenus and a header are not shown as they are in
        // Material's NavigationView.
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setTextSize(16);
            row.setPadding(pad, pad, pad, pad);
            row.setCompoundDrawablesWithIntrinsicBounds(item.getIcon(), null, null, null);
            row.setCompoundDrawablePadding(pad);
            row.setOnClickListener(v -> {
                if (listener != null) {
                    // The listener's result is ignored, whereas Material's NavigationView marks
                    // the item checked when it returns true.
                    listener.a(item);
                }
            });
            items.addView(row);
        }
    }

    public void setNavigationItemSelectedListener(b_2 listener) {
        this.listener = listener;
    }
}
