/*
 * The adapter's indicatorPosition is the shared state: scrollToTab writes it on page callbacks,
 * and notifyDataSetChanged makes the adapter rebind the tabs with it. setUpWithAdapter must run
 * before any other call, because every other method reads adapter and would throw on null.
 */
package com.talnemex.slideshow.video.maker.adapters;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.editor.adapter.TabIndicatorAnimListener;

/**
 * A horizontal strip of tabs bound to a ViewPager: a tab tap moves the pager (the adapter's part), a page
 * change or swipe moves the indicator (the adapter's indicatorPosition, shown as the selected tab) and scrolls
 * that tab into the middle of the strip.
 */
public class RecyclerTabLayout extends RecyclerView implements ViewPager.OnPageChangeListener {
    private TabAdapter<?> adapter;
    /**
     * Fraction of a page swipe past which the indicator already shows the next tab.
     */
    private float positionThreshold = 0.6f;

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    /** Tabs of a ViewPager's pages. */
    public abstract static class TabAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
        public ViewPager viewPager;
        public int indicatorPosition;

        public TabAdapter(ViewPager viewPager) {
            this.viewPager = viewPager;
        }
    }

    public void setUpWithAdapter(TabAdapter<?> adapter) {
        this.adapter = adapter;
        // Seeds the indicator with the pager's page before setAdapter, so the first binding
        // already marks the right tab.
        adapter.indicatorPosition = adapter.viewPager.getCurrentItem();
        adapter.viewPager.b(this);
        setAdapter(adapter);
    }

    /** How far (0..1) a swipe must go before the indicator moves to the next tab. */
    public void setPositionThreshold(float threshold) {
        positionThreshold = threshold;
    }

    /** Shows that page; a smooth change moves the indicator there tab by tab. */
    public void setCurrentItem(int position, boolean smooth) {
        // Read before the pager moves, so the animation starts from the tab shown now.
        int from = adapter.indicatorPosition;
        adapter.viewPager.setCurrentItem(position);
        if (smooth && position != from) {
            boolean right = position > from;
            // Moving right, the value runs 0 to 1 from the tab left of the target; moving left, it
            // runs 1 to 0 from the target. For example, 1 to 4 animates from base 3, and 4 to 1
            // from base 1.
            ValueAnimator animator = right ? ValueAnimator.ofFloat(0f, 1f) : ValueAnimator.ofFloat(1f, 0f);
            animator.addUpdateListener(new TabIndicatorAnimListener(this, right ? position - 1 : position));
            animator.start();
        } else {
            scrollToTab(position, 0f, false);
        }
    }

    /** Puts the indicator at position + offset (the next tab once offset passes the threshold). */
    public void scrollToTab(int position, float offset, boolean fitIndicator) {
        // With the 0.6 threshold, page 2 at offset 0.7 shows tab 3, while at 0.5 it still shows
        // tab 2. The item-count check keeps the indicator from passing the last tab.
        int shown = offset > positionThreshold ? position + 1 : position;
        if (shown != adapter.indicatorPosition && shown < adapter.getItemCount()) {
            adapter.indicatorPosition = shown;
            // All tabs are rebound only when the indicator really changes, not on every scroll
            // frame.
            adapter.notifyDataSetChanged();
        }
        View tab = position < getChildCount() ? getChildAt(position) : null;
        if (tab != null) {
            // Aims the tab, shifted by offset times its width, at the strip's middle: for a 1000px
            // strip and a 200px tab at left 600, offset 0 gives 600 - 400 = 200.
            scrollTo((int) (tab.getLeft() + offset * tab.getWidth() - (getWidth() - tab.getWidth()) / 2f), 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        scrollToTab(position, positionOffset, false);
    }

    @Override
    public void onPageSelected(int position) {
        // A settled page has no offset, so the indicator lands exactly on it.
        scrollToTab(position, 0f, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
