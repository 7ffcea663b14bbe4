package com.google.android.material.tabs;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * Small working replacement for Material's TabLayout: one tab per TabItem child declared in the
 * layout, shown as a row of labels; tapping a tab selects it and tells the listeners in Q.
 */
public class TabLayout extends LinearLayout {
    /** Tab-selected listeners. */
    public final ArrayList<d_2> Q = new ArrayList<>();
    private final ArrayList<g_2> tabs = new ArrayList<>();
    private g_2 selected;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** A TabItem from the layout becomes a tab label; other children are kept as they are. */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (!(child instanceof TabItem)) {
            super.addView(child, index, params);
            return;
        }
        g_2 tab = new g_2();
        tab.d = tabs.size();
        tab.view = new TextView(getContext());
        tab.view.setText(((TabItem) child).text);
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setPadding(0, 24, 0, 24);
        tab.view.setOnClickListener(v -> select(tab.d));
        tabs.add(tab);
        super.addView(tab.view, -1, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        if (selected == null) select(0);
        else style(tab, false);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /** Selects the tab at position: a (reselected) for the current tab, else b (unselected) and c (selected). */
    void select(int position) {
        g_2 tab = tabs.get(position);
        if (tab == selected) {
            for (d_2 l : new ArrayList<>(Q)) l.a(tab);
            return;
        }
        g_2 old = selected;
        selected = tab;
        if (old != null) {
            style(old, false);
            for (d_2 l : new ArrayList<>(Q)) l.b(old);
        }
        style(tab, true);
        for (d_2 l : new ArrayList<>(Q)) l.c(tab);
    }

    private static void style(g_2 tab, boolean on) {
        tab.view.setSelected(on);
        // Fixed text colours are used here, whereas Material's TabLayout takes them from its
        // tabTextColor and tabSelectedTextColor attributes and also draws an indicator under the
        // selected tab.
        tab.view.setTextColor(on ? Color.WHITE : 0xB3FFFFFF);
        tab.view.setTypeface(null, on ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Tab selection callbacks: a reselected, b unselected, c selected. */
    public interface d_2 {
        void a(g_2 tab);

        void b(g_2 tab);

        void c(g_2 tab);
    }

    /** A tab; d is its position. */
    public static class g_2 {
        public int d;
        TextView view;
    }

    /** Selects the tab of the page the pager moved to. */
    public static class TabLayoutOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private final TabLayout tabLayout;

        public TabLayoutOnPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // When the page's tab is already selected, the listeners hear a reselect here, whereas
            // Material skips selecting a tab that is already selected.
            if (position < tabLayout.getTabCount()) tabLayout.select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }
}
