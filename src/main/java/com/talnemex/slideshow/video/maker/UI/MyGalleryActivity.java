/*
 * Shows a gallery screen where a toolbar, a tab strip and a swipeable pager stay in step. onCreate
 * links pager swipes to the tabs and tab selections to a GalleryTabListener, then defers adapter
 * setup to a posted GalleryAdapterSetup task.
 */
package com.talnemex.slideshow.video.maker.UI;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import c.b.b.d_2;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.utils.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import app.ui.listeners.GalleryTabListener;
import app.ui.listeners.GalleryAdapterSetup;

public class MyGalleryActivity extends d_2 {

    public Toolbar toolbar;
    public TextView toolbarTitle;
    public c.c0.a.a pagerAdapter;
    public Activity activity = this;
    public Handler handler;
    public TabLayout tabLayout;
    /**
     * Static, so it is shared by every instance, and each onCreate overwrites the reference left
     * by an earlier one.
     */
    public static CustomViewPager viewPager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_my_gallery);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.o(R.drawable.ic_back);
        supportActionBar.m(true);
        this.toolbarTitle.setText("My Gallery");
        MyGalleryActivity.viewPager = findViewById(R.id.viewpager);
        this.tabLayout = findViewById(R.id.tabs);
        // Reports pager page changes to the tab strip so the selected tab follows swipes.
        viewPager.b(new TabLayout.TabLayoutOnPageChangeListener(this.tabLayout));
        GalleryTabListener tabListener = new GalleryTabListener(this);
        // Register the tab listener only once
        if (!this.tabLayout.Q.contains(tabListener)) {
            this.tabLayout.Q.add(tabListener);
        }

        this.handler = new Handler();
        // Posting queues adapter setup on this thread's looper, so it runs only after onCreate
        // returns and the views above exist.
        this.handler.post(new GalleryAdapterSetup(this));
        invalidateOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up button arrives as android.R.id.home and is handled like the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
