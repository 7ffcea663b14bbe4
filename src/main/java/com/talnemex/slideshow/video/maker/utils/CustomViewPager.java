/*
 * Adds no behaviour: it only forwards the inflation constructor, so it acts as a plain ViewPager.
 */
package com.talnemex.slideshow.video.maker.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/** The gallery's page holder (My Photos / My Videos). */
public class CustomViewPager extends ViewPager {
    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
