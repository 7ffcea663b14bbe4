/*
 * Previews a photo slideshow before it is saved. A repeating PlaybackController tick on the shared
 * static handler calls advanceFrame. Each tick puts the next entry of app.selectedPaths into
 * previewImage and moves the seek bar and the time labels, while a looping MediaPlayer plays
 * app.musicData. onCreate must run first: it fills the views and adapters, empties
 * app.selectedPaths, starts ServiceAnim and launches a copy thread that writes the theme's music
 * to tempMusicFile and sets app.musicData, which prepareMusic then loads. The screen shares its
 * state through static fields and the MyApplication instance that it stores in app.
 */
package com.talnemex.slideshow.video.maker.vm.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;
import com.talnemex.slideshow.video.maker.data.MusicData;
import com.talnemex.slideshow.video.maker.vm.service.ServiceAnim;

import d.e.a.i_2;
import d.e.a.m_2;
import app.editor.adapter.FrameAdapter;
import app.video.adapters.DurationAdapter;
import app.video.adapters.ThemeAdapter;
import app.video.listeners.ThemeExitDialogListener;
import app.video.listeners.ThemeAdLoadListener;
import app.video.listeners.NoOpClickListener;
import app.video.listeners.AnimationTabListener;
import app.video.listeners.FallbackPreviewStartRunnable;
import app.video.listeners.MusicPreparedListener;
import app.video.listeners.MusicPreviewStartRunnable;
import app.video.listeners.FrameTabListener;
import app.video.listeners.BackToMakerListener;
import app.video.listeners.BackPressListener;
import app.video.listeners.DurationClickCallback;
import app.video.listeners.ClearCacheDialogListener;
import app.video.listeners.DismissDialogListener;
import app.video.util.common.FileStorage;
import app.video.util.common.RecyclerItemClickListener;
import com.talnemex.slideshow.video.maker.theme.data.model.Theme;
import app.video.frame.data.SelectionStore;
import d.j.b.b.a.f_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class VideoThemeActivity extends c.b.b.d_2 implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Shared by every instance and by the listeners. The Handler is built when the class loads, so
     * it is bound to the looper of the thread that loads the class. onDestroy removes this
     * screen's pending ticks from it.
     */
    public static Handler handler = new Handler();
    /**
     * Set by both copy threads to temp.mp3 inside FileStorage.tempMusicDir, replacing any earlier
     * file.
     */
    public static File tempMusicFile;
    public static int totalSeconds = 0;
    /**
     * Seconds each image stays on screen. onCreate overwrites it with app.transitionScale (3.0),
     * and applyDuration pushes it back into app.transitionScale.
     */
    public static float secondsPerImage = 3.0f;
    public static String selectedTheme = "";
    public static String outputDir = null;
    public static MyApplication app;
    public static File videoInfoFile = new File(FileStorage.videoDir, "video.txt");
    /** The chosen frame overlay (FrameAdapter taps through FrameClickListener). */
    public static SelectionStore frameSelection = new SelectionStore();
    public Float[] durationOptions = {Float.valueOf(1.0f), Float.valueOf(1.5f), Float.valueOf(2.0f), Float.valueOf(2.5f), Float.valueOf(3.0f), Float.valueOf(3.5f), Float.valueOf(4.0f), Float.valueOf(4.5f), Float.valueOf(5.0f)};
    public final String className = VideoThemeActivity.class.getSimpleName();
    public ArrayList<String> durationLabels = new ArrayList<>();
    public LinearLayout editLayout;
    public SeekBar playSeekBar;
    public TextView endTimeText;
    public TextView timeText;
    public FrameLayout scaleFrame;
    public LinearLayout themeLayout;
    public RecyclerView themeList;
    public LinearLayout secondsLayout;
    public RecyclerView durationList;
    public RecyclerView frameList;
    public ImageView frameImage;
    public LinearLayout frameLayout;
    public ImageView previewImage;
    public Toolbar toolbar;
    public Button doneButton;
    public View loaderView;
    public m_2 imageLoader;
    /**
     * Playback position in frames, from 0 up to playSeekBar's max. advanceFrame wraps it, the seek
     * bar sets it, and stopPlayback resets it.
     */
    public int currentFrame = 0;
    /**
     * True only while a finger drags the seek bar. While it is true, advanceFrame leaves the
     * progress alone and onProgressChanged treats each change as a seek.
     */
    public boolean userSeeking = false;
    public View playPauseView;
    public PlaybackController playbackController = new PlaybackController();
    /**
     * Owned by this activity. prepareMusic releases it before replacing it, and onDestroy releases
     * it.
     */
    public MediaPlayer mediaPlayer;
    public ThemeAdapter themeAdapter;
    public FrameAdapter frameAdapter;
    public DurationAdapter durationAdapter;
    public ImageView frameButton;
    public ImageView animationButton;
    public ImageView durationButton;
    public ArrayList<String> imagePaths;
    public d.j.b.b.a.z.a interstitialAd;

    /**
     * Deletes only files directly inside path whose names end in lower-case .jpg or .png. It does
     * not enter subfolders, and a missing folder or a failed listing does nothing. The result of
     * each delete is ignored.
     */
    public void deleteImagesIn(String path) {
        File dir = new File(path);
        if (dir.exists()) {
            File[] allFiles = dir.listFiles();
            if (allFiles != null) {
                for (File file : allFiles) {
                    if (file.getName().endsWith(".jpg") || file.getName().endsWith(".png")) {
                        file.delete();
                    }
                }
            }
        }
    }

    /**
     * Shows one frame per call. It is synchronized because both the handler tick and
     * onProgressChanged call it. At the end of the seek bar it rewinds through stopPlayback, which
     * sets paused, so run() stops reposting and the loop ends by itself.
     */
    @SuppressLint({"DefaultLocale"})
    public synchronized void advanceFrame() {
        try {
            if (this.currentFrame >= this.playSeekBar.getMax()) {
                this.currentFrame = 0;
                this.playbackController.stopPlayback();
                this.timeText.setText(String.format("%02d:%02d", 0, 0));
            } else {
                // Music waits for the loader to clear: once a frame past 0 is reached while the
                // loader is still visible, the loader is hidden and the player is started.
                if (this.currentFrame > 0 && this.loaderView.getVisibility() == View.VISIBLE) {
                    this.loaderView.setVisibility(View.GONE);
                    if (this.mediaPlayer != null && !this.mediaPlayer.isPlaying()) {
                        this.mediaPlayer.start();
                    }
                }
                // The secondary progress shows how many entries app.selectedPaths holds. Playback
                // only moves on while the progress is below that count, so it stalls until more
                // entries arrive.
                playSeekBar.setSecondaryProgress(app.selectedPaths.size());
                if (playSeekBar.getProgress() < playSeekBar.getSecondaryProgress()) {
                    // The modulo keeps the index inside app.selectedPaths even when currentFrame
                    // came from a seek rather than from the tick.
                    int zeroBasedFrameNumber = this.currentFrame %= app.selectedPaths.size();
                    String imagePath = app.selectedPaths.get(zeroBasedFrameNumber);
                    //sets the image
                    {
                        d.e.a.d_2 request = imageLoader.c(imagePath);
                        m_2.a applier = request.G;
                        d.e.a.b_2 bitmapRequest = new d.e.a.b_2<>(request, request.E, request.F, applier);
                        bitmapRequest.l(new d.e.a.v.c_2("image/*", System.currentTimeMillis(), 0));
                        bitmapRequest.B = d.e.a.q.i.b_2.SOURCE;
                        // The anonymous callback casts the object it is handed to a Bitmap and
                        // shows it in previewImage.
                        bitmapRequest.e(new d.e.a.u.g.g_2<Bitmap>() {
                            @Override
                            public void g(Object resource, d.e.a.u.f.c_2 transition) {
                                previewImage.setImageBitmap((Bitmap) resource);
                            }
                        });
                    }
                    this.currentFrame++;
                    if (!this.userSeeking) {
                        this.playSeekBar.setProgress(this.currentFrame);
                    }
                    // Elapsed time counts 30 frames per image. For example, frame 60 at 3.0 s per
                    // image gives 60 / 30 * 3.0 = 6 s, shown as 00:06.
                    int currentTime = (int) ((((float) this.currentFrame) / 30.0d) * secondsPerImage);
                    this.timeText.setText(String.format("%02d:%02d", Integer.valueOf(currentTime / 60), Integer.valueOf(currentTime % 60)));
                    // Total time leaves out the last image. For example, 5 images at 3.0 s give
                    // 3.0 * 4 = 12 s, shown as 00:12.
                    totalSeconds = (int) (secondsPerImage * (this.imagePaths.size() - 1));
                    this.endTimeText.setText(String.format("%02d:%02d", Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)));
                }
            }
        } catch (Exception e) {
            // Any exception in the frame step is swallowed, and imageLoader is obtained again from
            // i_2.g(this) for the next tick.
            this.imageLoader = i_2.g(this);
        }
    }

    /**
     * Builds a new looping player from app.musicData.track_data, and does nothing while
     * app.musicData is null. Any exception is swallowed, so a player assigned before the failure
     * stays in mediaPlayer.
     */
    public void prepareMusic() {
        try {
            if (app.musicData != null) {
                // The player this one replaces is let go first.
                if (this.mediaPlayer != null) this.mediaPlayer.release();
                this.mediaPlayer = MediaPlayer.create(this, Uri.parse(app.musicData.track_data));
                this.mediaPlayer.setLooping(true);
                this.mediaPlayer.prepare();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Expects secondsPerImage to be set already. It copies the value into the application,
     * recomputes totalSeconds with the same formula as advanceFrame, and rewinds playback to frame
     * 0.
     */
    public void applyDuration() {
        app.transitionScale = secondsPerImage;
        totalSeconds = (int) (secondsPerImage * (this.imagePaths.size() - 1));
        this.playbackController.stopPlayback();
    }

    /**
     * highlights the selected tab (the first one) for the user to see
     */
    public final void selectTab(LinearLayout selected, LinearLayout other1, LinearLayout other2, LinearLayout other3) {
        // Callers pass all four tab layouts, so exactly one keeps the accent color and the other
        // three get the primary color.
        selected.setBackgroundColor(c.k.c.a.d_2.a(this, R.color.colorAccent));
        other1.setBackgroundColor(c.k.c.a.d_2.a(this, R.color.colorPrimary));
        other2.setBackgroundColor(c.k.c.a.d_2.a(this, R.color.colorPrimary));
        other3.setBackgroundColor(c.k.c.a.d_2.a(this, R.color.colorPrimary));
    }

    /**
     * Both branches copy the current theme's raw music and set app.musicSelected to false when
     * they finish. They differ in the stream type and prepared listener they use and in the
     * runnable they post back to the UI thread.
     */
    public void startMusicCopy() {
        if (app.musicSelected) {
            new CopyMusicThread().start();
        } else {
            new CopyMusicFallbackThread().start();
        }
    }

    /**
     * Puts the default icons back on the duration, frame and animation buttons.
     */
    public void resetIcons() {
        this.durationButton.setImageResource(R.drawable.ic_duration);
        this.frameButton.setImageResource(R.drawable.ic_danger);
        this.animationButton.setImageResource(R.drawable.ic_animations);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after every returning activity, whatever the result. The second call follows only
        // for request 101, the SongEditActivity launch from the music tab, after musicSelected is
        // set and playback is rewound to frame 0.
        prepareMusic();
        if (resultCode == RESULT_OK && requestCode == 101) {
            app.musicSelected = true;
            this.currentFrame = 0;
            prepareMusic();
        }
    }

    //region dialog if pressed back button once
    @Override
    public void onBackPressed() {
        // The first back press only brings the edit panel back when it is hidden. The dialog
        // appears only when the panel is already showing.
        if (this.editLayout.getVisibility() != View.VISIBLE) {
            this.editLayout.setVisibility(View.VISIBLE);
        } else {
            c.b.b.c_2.a builder = new c.b.b.c_2.a(this, R.style.AppCompatExitAlertDialogStyle);
            builder.a.d = getResources().getString(R.string.alert_Title_text);
            String message = getResources().getString(R.string.alert_Supporting_text);
            AlertController.b_2 params = builder.a;
            params.f = message;
            // The labels Yes, No and Save are paired with ClearCacheDialogListener,
            // DismissDialogListener and ThemeExitDialogListener, each of which gets this activity.
            ClearCacheDialogListener yesListener = new ClearCacheDialogListener(this);
            params.g = "Yes";
            params.h = yesListener;
            DismissDialogListener noListener = new DismissDialogListener(this);
            params.i = "No";
            params.j = noListener;
            ThemeExitDialogListener saveListener = new ThemeExitDialogListener(this);
            params.k = "Save";
            params.l = saveListener;
            params.m = false;
            builder.b();
        }
    }
    //endregion

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ibAddDuration:
                // The duration tab closes the frame and theme panels and toggles the seconds
                // panel, so a second tap hides it again.
                selectTab(findViewById(R.id.llDuration), findViewById(R.id.llFrame), findViewById(R.id.llAnimation), findViewById(R.id.llMusic));
                resetIcons();
                this.durationButton.setImageResource(R.drawable.ic_duration);
                this.frameLayout.setVisibility(View.GONE);
                this.themeLayout.setVisibility(View.GONE);
                if (this.secondsLayout.getVisibility() == View.GONE) {
                    this.secondsLayout.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.secondsLayout.setVisibility(View.GONE);
                    return;
                }

            case R.id.ibAddMusic:
                selectTab(findViewById(R.id.llMusic), findViewById(R.id.llDuration), findViewById(R.id.llFrame), findViewById(R.id.llAnimation));
                // The loader is hidden before the song screen opens. Its result comes back in
                // onActivityResult under request code 101.
                this.loaderView.setVisibility(View.GONE);
                startActivityForResult(new Intent(this, SongEditActivity.class), 101);
                return;

            case R.id.video_clicker:
                // A tap on the preview toggles between pause and resume, based on the controller's
                // paused flag.
                if (this.playbackController.paused) {
                    this.playbackController.resumePlayback();
                } else {
                    this.playbackController.pausePlayback();
                }
                return;
        }
    }

    //region public void onCreate(Bundle savedInstanceState)
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_creater);

        // The field app must be set before anything below reads it. transitionScale is reset to
        // 3.0, which secondsPerImage copies further down, so every visit starts at 3.0 s per
        // image.
        app = MyApplication.instance;
        app.transitionScale = 3.0f;
        // Emptied before ServiceAnim is started, so the frame count that drives the secondary
        // progress starts from zero.
        app.selectedPaths.clear();

        this.loaderView = findViewById(R.id.flLoader);

        this.toolbar = findViewById(R.id.toolbar);
        this.doneButton = findViewById(R.id.btnDone);

        this.loaderView.setOnClickListener(NoOpClickListener.INSTANCE);
        this.previewImage = findViewById(R.id.previewImageView1);
        this.frameImage = findViewById(R.id.ivFrame);
        this.playSeekBar = findViewById(R.id.sbPlayTime);
        this.playSeekBar.setEnabled(false);
        Bitmap oldBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.ic_seekbar, null)).getBitmap();
        // The thumb is scaled to 40 px per 1080 px of screen width using integer division. For
        // example, a 720 px wide screen gives 720 * 40 / 1080 = 26 px square.
        this.playSeekBar.setThumb(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(oldBitmap, (getResources().getDisplayMetrics().widthPixels * 40) / 1080, (getResources().getDisplayMetrics().widthPixels * 40) / 1080, true)));
        this.endTimeText = findViewById(R.id.tvEndTime);
        this.timeText = findViewById(R.id.tvTime);
        this.editLayout = findViewById(R.id.llEdit);
        this.scaleFrame = findViewById(R.id.scaleCard);
        this.playPauseView = findViewById(R.id.ivPlayPause);
        // Sized against a 1080 x 1920 reference. A 720 x 1280 screen gives 86 x 86 px, and a 1080
        // x 1920 screen gives 130 x 130 px.
        this.playPauseView.setLayoutParams(new LinearLayout.LayoutParams((getResources().getDisplayMetrics().widthPixels * 130) / 1080, (getResources().getDisplayMetrics().heightPixels * 130) / 1920));
        this.themeList = findViewById(R.id.rvThemes);
        this.secondsLayout = findViewById(R.id.laySeconds);
        this.durationList = findViewById(R.id.rvDuration);
        this.frameList = findViewById(R.id.rvFrame);
        this.durationButton = findViewById(R.id.ibAddDuration);
        // The preview card and both stacked images are squares of MyApplication.screenSize, so the
        // frame overlay lines up with the photo.
        this.scaleFrame.setLayoutParams(new LinearLayout.LayoutParams(MyApplication.screenSize, MyApplication.screenSize));
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(MyApplication.screenSize, MyApplication.screenSize);
        this.previewImage.setLayoutParams(layoutParams);
        this.frameImage.setLayoutParams(layoutParams);

        doneButton.setOnClickListener(new BackToMakerListener(VideoThemeActivity.this));

        outputDir = "/data/user/0/com.talnemex.slideshow.video.maker/" + getResources().getString(R.string.app_name);
        // ServiceAnim receives the current theme under the key selected_theme. resumePlayback
        // sends the same intent again when ServiceAnim.needsRestart is set.
        Intent intent = new Intent(getApplicationContext(), ServiceAnim.class);
        intent.putExtra("selected_theme", app.getCurrentTheme());
        startService(intent);

        secondsPerImage = app.transitionScale;
        this.imageLoader = i_2.g(this);
        app = MyApplication.instance;
        this.imagePaths = app.imagePaths;
        selectTab(findViewById(R.id.llAnimation), findViewById(R.id.llFrame), findViewById(R.id.llMusic), findViewById(R.id.llDuration));
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackPressListener(this));
        ((TextView) this.toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.photo_slideshow));
        getSupportActionBar().n(false);
        totalSeconds = (int) (secondsPerImage * (this.imagePaths.size() - 1));
        // The seek bar has one block of FRAMES_PER_PAIR per pair of neighbouring images. With a
        // single image, both the max and totalSeconds are 0.
        this.playSeekBar.setMax((this.imagePaths.size() - 1) * ServiceAnim.FRAMES_PER_PAIR);
        this.endTimeText.setText(String.format("%02d:%02d", Integer.valueOf(totalSeconds / 60), Integer.valueOf(totalSeconds % 60)));
        // The nine labels line up by index with durationOptions, from 1.0 to 5.0 in 0.5 steps.
        this.durationLabels.clear();
        this.durationLabels.add("1.0 s");
        this.durationLabels.add("1.5 s");
        this.durationLabels.add("2.0 s");
        this.durationLabels.add("2.5 s");
        this.durationLabels.add("3.0 s");
        this.durationLabels.add("3.5 s");
        this.durationLabels.add("4.0 s");
        this.durationLabels.add("4.5 s");
        this.durationLabels.add("5.0 s");

        this.themeAdapter = new ThemeAdapter(this);
        GridLayoutManager themeLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        GridLayoutManager frameLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        GridLayoutManager durationLayoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        this.themeList.setLayoutManager(themeLayoutManager);
        this.themeList.setItemAnimator(new c.u.b.c_2());
        this.themeList.setAdapter(this.themeAdapter);
        this.frameAdapter = new FrameAdapter(this);
        this.frameList.setLayoutManager(frameLayoutManager);
        this.frameList.setItemAnimator(new c.u.b.c_2());
        this.frameList.setAdapter(this.frameAdapter);
        this.durationAdapter = new DurationAdapter(this, this.durationLabels);
        this.durationList.setLayoutManager(durationLayoutManager);
        this.durationList.setItemAnimator(new c.u.b.c_2());
        this.durationList.setAdapter(this.durationAdapter);
        this.themeLayout = findViewById(R.id.cvthemview);
        this.frameLayout = findViewById(R.id.cvframeview);
        this.animationButton = findViewById(R.id.idanimation);
        this.frameButton = findViewById(R.id.idviewFrame);
        // Taps on duration items are handled through DurationClickCallback.
        durationList.A.add(new RecyclerItemClickListener(this, new DurationClickCallback(this)));

        this.animationButton.setOnClickListener(new AnimationTabListener(this));
        this.frameButton.setOnClickListener(new FrameTabListener(this));
        if (this.imagePaths.size() > 0) {
            // Shows the first photo right away, before any frame has been produced. It is skipped
            // when there are no images.
            imageLoader.c(app.imagePaths.get(0)).d(this.previewImage);
        }
        // Started here, after the views exist, because the copy threads post runnables that work
        // on this activity.
        startMusicCopy();
        findViewById(R.id.video_clicker).setOnClickListener(this);
        this.playSeekBar.setOnSeekBarChangeListener(this);
        findViewById(R.id.ibAddMusic).setOnClickListener(this);
        findViewById(R.id.ibAddDuration).setOnClickListener(this);

        //region Admob ads pop up
        MyApplication.adShown = false;
        // adShown is reset to false on every creation. The request, the ad unit id from string
        // resources and ThemeAdLoadListener are then handed to d.j.b.b.a.z.a.a.
        f_2 adRequest = new f_2(new f_2.a());
        d.j.b.b.a.z.a.a(this, getResources().getString(R.string.video_preview_screen_interstitial_ads), adRequest, new ThemeAdLoadListener(this));
        //endregion
    }
    //endregion

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The shared handler drops this screen's frame loop, and the music player is let go.
        VideoThemeActivity.handler.removeCallbacks(playbackController);
        if (mediaPlayer != null) mediaPlayer.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Setting paused means the next tick will not repost itself, and the music is paused while
        // the screen is in the background.
        this.playbackController.pausePlayback();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Every change is tracked here, including the ones advanceFrame makes itself. Only changes
        // made during a drag are treated as seeks.
        this.currentFrame = progress;
        if (userSeeking) {
            // A drag cannot pass the secondary progress, so the user cannot seek beyond the frames
            // already counted.
            seekBar.setProgress(Math.min(progress, seekBar.getSecondaryProgress()));
            advanceFrame();
            if (this.mediaPlayer != null) {
                try {
                    // Music follows the frame time in milliseconds, wrapped to the track length.
                    // For example, frame 90 at 3.0 s per image is 9000 ms, which becomes 2000 ms
                    // on a 7000 ms track.
                    this.mediaPlayer.seekTo(((int) ((((float) this.currentFrame) / 30.0d) * secondsPerImage * 1000.0d)) % this.mediaPlayer.getDuration());
                } catch (IllegalStateException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    //region PlayBack Controller
    public class PlaybackController implements Runnable {

        /**
         * The only gate on reposting in run(). pausePlayback and stopPlayback set it, and
         * resumePlayback clears it.
         */
        public boolean paused = false;

        /**
         * Stops the music and fades the play/pause icon in over 500 ms. fillAfter keeps it fully
         * visible afterwards.
         */
        public void pausePlayback() {
            this.paused = true;
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            Animation anim = new AlphaAnimation(0.0f, 1.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            playPauseView.startAnimation(anim);
            anim.setAnimationListener(new ShowOnStartListener());
        }

        public void resumePlayback() {
            this.paused = false;
            // While the loader is still showing, the music is not started here. advanceFrame
            // starts it once the first frame past 0 appears.
            if (loaderView.getVisibility() != View.VISIBLE && mediaPlayer != null && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
            }
            // One tick every round(secondsPerImage * 27) ms. For example, 3.0 s per image gives 81
            // ms, and 30 ticks give 2430 ms per image. A tick still pending from before a pause is
            // dropped, so only one loop runs.
            VideoThemeActivity.handler.removeCallbacks(playbackController);
            VideoThemeActivity.handler.postDelayed(playbackController, Math.round(VideoThemeActivity.secondsPerImage * 27.0f));
            Animation anim = new AlphaAnimation(1.0f, 0.0f);
            anim.setDuration(500);
            anim.setFillAfter(true);
            anim.setAnimationListener(new HideOnEndListener());
            playPauseView.startAnimation(anim);
            // If the edit panel was hidden, resuming shows it again and restarts ServiceAnim when
            // that service reports needsRestart.
            if (editLayout.getVisibility() != View.VISIBLE) {
                editLayout.setVisibility(View.VISIBLE);

                if (ServiceAnim.needsRestart) {
                    Intent intent = new Intent(getApplicationContext(), ServiceAnim.class);
                    intent.putExtra("selected_theme", app.getCurrentTheme());
                    startService(intent);
                }
            }
        }

        /**
         * Rewinds to frame 0. The player is stopped and then rebuilt by prepareMusic, which
         * releases the stopped one, so the next resume has a player ready. Any exception on the
         * way is swallowed before the progress is reset.
         */
        public void stopPlayback() {
            pausePlayback();
            currentFrame = 0;
            try {
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                }
                prepareMusic();
            } catch (Exception e) {
            }
            playSeekBar.setProgress(currentFrame);
        }

        @Override
        public void run() {
            advanceFrame();
            if (!this.paused) {
                VideoThemeActivity.handler.postDelayed(playbackController, Math.round(VideoThemeActivity.secondsPerImage * 27.0f));
            }
        }

        /**
         * Makes the icon visible as soon as the fade-in starts, since HideOnEndListener may have
         * left it GONE.
         */
        public class ShowOnStartListener implements Animation.AnimationListener {

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationStart(Animation animation) {
                playPauseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }

        /**
         * Keeps the icon visible during the fade-out, then sets it to GONE so it takes no space
         * and no taps once playback runs.
         */
        public class HideOnEndListener implements Animation.AnimationListener {

            @Override
            public void onAnimationEnd(Animation animation) {
                playPauseView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationStart(Animation animation) {
                playPauseView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }
    }
    //endregion

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Setting this flag makes advanceFrame stop moving the progress, so the thumb stays under
        // the finger.
        userSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        userSeeking = false;
    }

    //region Copying the theme music into a temp file
    /**
     * copies the current theme's music into a temp file and selects it as the track
     */
    public class CopyMusicFallbackThread extends Thread {
        public final VideoThemeActivity activity = VideoThemeActivity.this;

        @Override
        public void run() {
            // Reads the theme stored on the application. The raw resource from
            // theme.getMusicResId() is the source of the copy.
            Theme theme = app.theme;
            try {
                File musicDir = FileStorage.tempMusicDir;
                musicDir.mkdirs();
                VideoThemeActivity.tempMusicFile = new File(musicDir, "temp.mp3");
                if (VideoThemeActivity.tempMusicFile.exists()) {
                    FileStorage.deleteFile(VideoThemeActivity.tempMusicFile);
                }
                // Copies in 1 KB chunks until read returns 0 or less; read returns -1 at the end
                // of the stream. Both streams are closed by try-with-resources.
                try (InputStream is = VideoThemeActivity.this.getResources().openRawResource(theme.getMusicResId());
                     FileOutputStream fos = new FileOutputStream(VideoThemeActivity.tempMusicFile)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int bytesRead = is.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, bytesRead);
                    }
                }
                // The probe player reads the copied file from its path. Only the file path and the
                // title temp are stored in the MusicData that becomes app.musicData.
                MediaPlayer probePlayer = new MediaPlayer();
                probePlayer.setDataSource(VideoThemeActivity.tempMusicFile.getAbsolutePath());
                probePlayer.prepare();
                final MusicData data = new MusicData();
                data.track_data = VideoThemeActivity.tempMusicFile.getAbsolutePath();
                probePlayer.setOnPreparedListener(new MusicPreparedListener(data));
                data.track_Title = "temp";
                app.musicSelected = false;
                app.musicData = data;
                probePlayer.release();
            } catch (Exception e) {
            }
            // Posted outside the try block, so FallbackPreviewStartRunnable reaches the UI thread
            // even when the copy or the probe failed and app.musicData was left unchanged.
            VideoThemeActivity.this.runOnUiThread(new FallbackPreviewStartRunnable(CopyMusicFallbackThread.this));
        }
    }

    /**
     * The same copy as CopyMusicFallbackThread. It also sets the music stream type on the probe
     * player and uses its own listener, which writes the duration into the MusicData.
     */
    public class CopyMusicThread extends Thread {
        public final VideoThemeActivity activity = VideoThemeActivity.this;

        @Override
        public void run() {
            Theme theme = app.theme;
            try {
                File musicDir = FileStorage.tempMusicDir;
                musicDir.mkdirs();
                VideoThemeActivity.tempMusicFile = new File(musicDir, "temp.mp3");
                if (VideoThemeActivity.tempMusicFile.exists()) {
                    FileStorage.deleteFile(VideoThemeActivity.tempMusicFile);
                }
                try (InputStream is = VideoThemeActivity.this.getResources().openRawResource(theme.getMusicResId());
                     FileOutputStream fos = new FileOutputStream(VideoThemeActivity.tempMusicFile)) {
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int bytesRead = is.read(buffer);
                        if (bytesRead <= 0) {
                            break;
                        }
                        fos.write(buffer, 0, bytesRead);
                    }
                }
                MediaPlayer probePlayer = new MediaPlayer();
                probePlayer.setDataSource(VideoThemeActivity.tempMusicFile.getAbsolutePath());
                probePlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                probePlayer.prepare();
                final MusicData data = new MusicData();
                data.track_data = VideoThemeActivity.tempMusicFile.getAbsolutePath();
                probePlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        // Stores the length in milliseconds on the shared MusicData, then stops
                        // that player.
                        data.track_duration = mediaPlayer.getDuration();
                        mediaPlayer.stop();
                    }
                });
                data.track_Title = "temp";
                app.musicSelected = false;
                app.musicData = data;
                probePlayer.release();
            } catch (Exception e) {
            }
            // As with the fallback thread, the UI runnable is posted whether or not the copy
            // succeeded.
            VideoThemeActivity.this.runOnUiThread(new MusicPreviewStartRunnable(CopyMusicThread.this));
        }
    }
    //endregion

    //region Clearing the image loader's disk cache
    public class ClearGlideCacheThread extends Thread {

        @Override
        public void run() {
            // The i_2 instance is fetched before the check, so the IllegalArgumentException is
            // thrown only after that lookup when d.e.a.w.h_2.e() returns false.
            i_2 glide = i_2.d(VideoThemeActivity.this);
            if (!d.e.a.w.h_2.e()) {
                throw new IllegalArgumentException("YOu must call this method on a background thread");
            }
            glide.b.g.a().clear();
        }
    }
    //endregion
}
