/*
 * Plays a finished video passed in through the intent and offers share buttons, a banner ad and a
 * grid of other apps. onCreate binds the views, reads the video location, loads the banner and
 * fills the grid from DatabaseHelper. It then starts playback and hands this activity to listener
 * classes for completion, touch and each share button. onPause and onResume pause and restart
 * playback, and the home menu item returns to MainActivity after clearing the shared image list.
 */
package com.talnemex.slideshow.video.maker.vm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;

import c.b.b.d_2;

import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.dwi.lib.models.Application;
import com.dwi.lib.utils.DWIConst;
import com.google.android.gms.ads.AdView;

import app.ads.util.DatabaseHelper;
import app.video.listeners.BannerAdListener;
import app.video.listeners.SaveVideoCompletionListener;
import app.video.listeners.ShareButtonListener;
import app.video.listeners.ShareFacebookListener;
import app.video.listeners.ShareInstagramListener;
import app.video.listeners.ShareWhatsappListener;
import app.video.listeners.ShareYoutubeListener;
import app.video.listeners.VideoTouchToggleListener;

import app.adapter.ApplicationAdapter;

import d.j.b.b.a.f_2;

import java.util.ArrayList;

public class SaveVideoFileActivity extends d_2 {

    public VideoView videoView;
    public ImageView playPauseButton;
    public RelativeLayout playingStatus;
    /**
     * Keeps this initial value when the intent carries no extras. Otherwise it is replaced by the
     * videourl extra, which is null if that key is absent.
     */
    public String videoUrl = "";
    public GridView moreAppGrid;

    public Button whatsappButton;
    public Button facebookButton;
    public Button instagramButton;
    public Button youtubeButton;
    public Button shareButton;

    /**
     * Static and assigned in onCreate, so onOptionsItemSelected relies on onCreate having run
     * first.
     */
    public static MyApplication app;
    /**
     * Refers to this activity and is passed to DatabaseHelper below.
     */
    public d_2 context = this;

    public Activity activity;


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved);
        app = MyApplication.instance;
            /*Get/Set Toolbar*/
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.ic_back);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toolbar navigation goes through onBackPressed, which finishes this activity.
                    onBackPressed();
                }
            });

            videoView = findViewById(R.id.videoview);
            playPauseButton = findViewById(R.id.play_pause);
            playingStatus = findViewById(R.id.playing_status);
            whatsappButton = findViewById(R.id.btnWhatsapp);

            facebookButton = findViewById(R.id.btnFacebook);
            instagramButton = findViewById(R.id.btnInstagram);
            youtubeButton = findViewById(R.id.btnYoutube);
            shareButton = findViewById(R.id.btnShare);

            moreAppGrid = findViewById(R.id.moreAppGrid);

            activity = this;

            Intent intent = getIntent();
            if (intent.getExtras() != null) {
                videoUrl = intent.getStringExtra("videourl");
            }

        AdView adView = findViewById(R.id.adView);
        final f_2 adRequest =
                new f_2(new f_2.a());
        adView.a(adRequest);
        adView.setAdListener(new BannerAdListener(this, adView));



        DatabaseHelper dbHelper;
        dbHelper = new DatabaseHelper(context);
        // The grid is filled only when shareAdsCount returns exactly 1; for 0, 2 or more it stays
        // empty.
        int appCount = dbHelper.shareAdsCount();
        if( appCount == 1 ){
            ArrayList<Application> moreApps;
            moreApps = dbHelper.getMoreApps();
            ApplicationAdapter adapter = new ApplicationAdapter(this, moreApps);
            moreAppGrid.setAdapter(adapter);
            DWIConst.setListViewHeightBasedOnItemsGrid(moreAppGrid);

        }

            // If setVideoURI throws, playingStatus keeps its layout visibility and playback never
            // starts, because the exception is only printed.
            if (getIntent() != null) {
                try {
                    videoView.setVideoURI(Uri.parse(videoUrl));
                    playingStatus.setVisibility(View.GONE);
                    videoView.requestFocus();
                    videoView.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Each listener receives this activity, whose public fields hold the views and
            // videoUrl.
            videoView.setOnCompletionListener(new SaveVideoCompletionListener(this));
            videoView.setOnTouchListener(new VideoTouchToggleListener(this));

            whatsappButton.setOnClickListener(new ShareWhatsappListener(this));
            facebookButton.setOnClickListener(new ShareFacebookListener(this));
            instagramButton.setOnClickListener(new ShareInstagramListener(this));
            youtubeButton.setOnClickListener(new ShareYoutubeListener(this));
            shareButton.setOnClickListener(new ShareButtonListener(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_share_screen, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.menu_home:
                // Clears the image list on the shared application object before going home, so
                // that list is empty when MainActivity is shown. CLEAR_TOP drops any activities
                // above an existing MainActivity.
                app.imagePaths.clear();
                Intent intent = new Intent(this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing keeps the playback position, and onResume calls start again to continue from it.
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume also runs right after onCreate on first launch, so start is called a second
        // time there. After a pause it continues playback and keeps playingStatus hidden.
        playingStatus.setVisibility(View.GONE);
        videoView.start();
    }

    @Override
    public void onBackPressed() {
        // Finishes without calling super, so back closes this screen with no other handling.
        finish();
    }
}
