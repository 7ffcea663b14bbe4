/*
 * Only the intercept check is guarded; the pager's own touch handling is left to ViewPager.
 */
package com.talnemex.slideshow.video.maker.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** Pager for zoomable photos: drops the IllegalArgumentException that multi-touch can raise. */
public class HackyViewPager extends ViewPager {
    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // Declining to intercept leaves the gesture with the child photo view instead of
            // crashing.
            return false;
        }
    }
}
