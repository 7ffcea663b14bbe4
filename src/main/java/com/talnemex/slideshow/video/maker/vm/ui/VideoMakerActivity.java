/*
 * Waits on the main thread, polling every 200 ms, until ServiceAnim has reported every frame for
 * the photo list captured at creation. It then builds one ffmpeg argument list from the frames,
 * the optional overlay and the optional music. A CommandTask thread runs the list, relays progress
 * statistics to the UI thread, and brings the exit code back to onVideoMade. Success opens
 * SaveVideoFileActivity with the new file's path.
 */
package com.talnemex.slideshow.video.maker.vm.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.service.ServiceAnim;

import app.video.listeners.EmptyCallback;
import app.video.listeners.EmptyCommandToast;
import app.video.listeners.MakerActivityHolder;
import app.video.listeners.ProgressTextUpdater;
import app.video.util.common.FileStorage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Encodes the frames ServiceAnim rendered, with the chosen music and frame overlay, into an MP4 in
 * {@link FileStorage#moviesDir}, then opens SaveVideoFileActivity with it.
 */
public class VideoMakerActivity extends c.b.b.d_2 {
    /** The slideshow's photos; n photos make a video of (n-1) x secondsPerImage seconds. */
    public ArrayList<String> imageList;
    public TextView progressText;
    public File outputFile;
    /**
     * Bound to the main looper, so the polling below runs on the UI thread, where ServiceAnim adds
     * frame paths.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_maker);
        this.progressText = findViewById(R.id.progressText);
        // Taken once, so the expected frame count stays fixed even if imagePaths changes later.
        this.imageList = new ArrayList<>(MyApplication.instance.imagePaths);
        startWhenRendered();
    }

    /** Waits until every frame is rendered, then runs the encoder on them. */
    public void startWhenRendered() {
        MyApplication app = MyApplication.instance;
        // For example, 5 photos need 120 paths; with a single photo the target is 0 and encoding
        // starts at once. A restarted render clears the list, so the count starts over.
        if (app.selectedPaths.size() < (this.imageList.size() - 1) * ServiceAnim.FRAMES_PER_PAIR) {
            this.handler.postDelayed(this::startWhenRendered, 200);
            return;
        }
        String stamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
        this.outputFile = new File(FileStorage.moviesDir, "Video_" + stamp + ".mp4");
        // Music is used only when its file still exists.
        String music = app.musicData != null && new File(app.musicData.track_data).exists() ? app.musicData.track_data : null;
        // The overlay is used only when a frame was chosen and its image file exists.
        String overlay = VideoThemeActivity.frameSelection.selectedResId != -1 && FileStorage.tempImageFile.exists()
                ? FileStorage.tempImageFile.getPath() : null;
        new CommandTask(new MakerActivityHolder(this), buildCommand(VideoThemeActivity.secondsPerImage,
                this.imageList.size(), music, overlay, this.outputFile.getPath())).start();
    }

    /**
     * The ffmpeg arguments: the frames at 30 per image time, the frame overlay scaled over them when
     * given, the music looped and cut to the video's length, H.264 and AAC in an MP4.
     */
    public static String[] buildCommand(float secondsPerImage, int imageCount, String music, String overlay, String output) {
        // 30 frames must fill secondsPerImage; with 2 seconds the input rate is 15 frames per
        // second.
        ArrayList<String> args = new ArrayList<>(Arrays.asList("-y", "-framerate",
                String.valueOf(ServiceAnim.FRAMES_PER_PAIR / secondsPerImage), "-start_number", "0",
                "-i", new File(FileStorage.framesDir, "frame_%05d.jpg").getPath()));
        // Inputs come in a fixed order: frames as 0, then the overlay as 1 when present, then the
        // music; the map indexes below depend on it.
        if (overlay != null) {
            args.addAll(Arrays.asList("-i", overlay));
        }
        if (music != null) {
            // -stream_loop -1 placed before its -i repeats the track without end, and -t below
            // cuts it.
            args.addAll(Arrays.asList("-stream_loop", "-1", "-i", music));
        }
        if (overlay != null) {
            int size = ServiceAnim.FRAME_SIZE;
            // The overlay is scaled to the 480-pixel frame and laid over it from the top-left
            // corner.
            args.addAll(Arrays.asList("-filter_complex",
                    "[1:v]scale=" + size + ":" + size + "[f];[0:v][f]overlay=0:0[v]", "-map", "[v]"));
        } else {
            args.addAll(Arrays.asList("-map", "0:v"));
        }
        if (music != null) {
            // Music is input 2 after an overlay, otherwise input 1.
            args.addAll(Arrays.asList("-map", (overlay != null ? 2 : 1) + ":a", "-c:a", "aac"));
        }
        // Length is (n-1) x secondsPerImage; 5 photos at 2 seconds give 8 seconds, that is 120
        // frames at 15 per second, written out at 30.
        args.addAll(Arrays.asList("-c:v", "libx264", "-preset", "veryfast", "-pix_fmt", "yuv420p", "-r", "30",
                "-t", String.valueOf(secondsPerImage * (imageCount - 1)), output));
        return args.toArray(new String[0]);
    }

    /** Called on the main thread when ffmpeg has ended with the given exit code. */
    public void onVideoMade(int exitCode) {
        // On failure the activity stays open and shows the message instead of moving on.
        if (exitCode != 0) {
            this.progressText.setText(R.string.video_failed);
            return;
        }
        startActivity(new Intent(this, SaveVideoFileActivity.class).putExtra("videourl", this.outputFile.getAbsolutePath()));
        finish();
    }

    /** Runs one ffmpeg command off the main thread, showing its progress in progressText. */
    public static class CommandTask extends Thread {
        public final VideoMakerActivity activity;
        public final String[] command;

        public CommandTask(MakerActivityHolder holder, String[] command) {
            this.activity = holder.activity;
            this.command = command;
        }

        @Override
        public void run() {
            // An empty command only shows a toast; onVideoMade is never called, so the screen
            // stays as it is.
            if (this.command == null || this.command.length == 0) {
                this.activity.runOnUiThread(new EmptyCommandToast(this));
                return;
            }
            ProgressTextUpdater updater = new ProgressTextUpdater(this.activity);
            // The call's return is taken as the exit code; every statistics update is moved to the
            // UI thread before it touches the progress text.
            int exitCode = d.d.a.c_2.a(this.command, EmptyCallback.INSTANCE,
                    statistics -> this.activity.runOnUiThread(() -> updater.updateProgress(statistics)));
            // The result goes back on the UI thread because onVideoMade changes views and starts
            // an activity.
            this.activity.runOnUiThread(() -> this.activity.onVideoMade(exitCode));
        }
    }
}
