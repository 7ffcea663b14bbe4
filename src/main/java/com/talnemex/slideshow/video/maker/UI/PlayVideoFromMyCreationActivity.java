/*
 * Plays one video, located by the "video_path" intent extra, in a VideoView with standard playback
 * controls under a toolbar titled "Video". Both ways back leave with the same left_in/right_out
 * transition.
 */
package com.talnemex.slideshow.video.maker.UI;

import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import c.b.b.d_2;

import com.talnemex.slideshow.video.maker.R;

public class PlayVideoFromMyCreationActivity extends d_2 {

    public String videoPath;
    public Toolbar toolbar;
    public TextView toolbarTitle;
    public VideoView videoView;

    /**
     * Calls finish after the superclass so the activity ends either way, then sets the exit
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_play_video_from_my_creation);
        // The launching intent must supply this extra, since it is parsed into a Uri below without
        // checks.
        this.videoPath = getIntent().getStringExtra("video_path");
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbarTitle = this.toolbar.findViewById(R.id.toolbar_title);
        ActionBar supportActionBar = getSupportActionBar();
        supportActionBar.o(R.drawable.ic_back);
        supportActionBar.m(true);
        this.toolbarTitle.setText("Video");
        this.videoView = findViewById(R.id.vvMyCreationVideo);
        this.videoView.setVideoURI(Uri.parse(this.videoPath));
        MediaController mediaController = new MediaController(this);
        // Anchoring places the controls over the video, and setMediaPlayer lets them drive its
        // playback.
        mediaController.setAnchorView(this.videoView);
        mediaController.setMediaPlayer(this.videoView);
        this.videoView.setMediaController(mediaController);
        this.videoView.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // Goes straight to the superclass back handling, skipping this class's override and
            // its extra finish call, but applies the same transition.
            super.onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
