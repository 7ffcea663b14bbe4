/*
 * Tests the encode step and the rules it relies on. The end-to-end run goes from
 * VideoThemeActivity through its interstitial to VideoMakerActivity. That activity runs ffmpeg on
 * the rendered frames, the theme music and an optional frame overlay, then opens
 * SaveVideoFileActivity with the output path. ffprobe and a still pulled out with ffmpeg check the
 * file's streams, length and overlay. Two smaller tests pin the argument list from buildCommand
 * and the percentage ProgressTextUpdater writes. State is shared through MyApplication.instance
 * and the static VideoThemeActivity.secondsPerImage, so each test sets what it reads.
 */
package com.talnemex.slideshow.video.maker.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import app.video.listeners.MakerActivityHolder;
import app.video.listeners.ProgressTextUpdater;
import app.video.util.common.FileStorage;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Done on the theme screen through the ad to a real MP4 made by ffmpeg, and the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoMakerActivityTest {
    /**
     * The image-sequence pattern buildCommand passes as input 0; it matches the frame_NNNNN.jpg
     * names the render writes, starting at index 0.
     */
    private static final String FRAMES = new File(FileStorage.framesDir, "frame_%05d.jpg").getPath();

    @Test
    public void doneShowsTheAdThenEncodesFramesMusicAndFrameIntoTheMp4() throws Exception {
        VideoTestMedia.pickPhotos(3);
        VideoThemeActivity theme = Robolectric.buildActivity(VideoThemeActivity.class).setup().get();
        // Waits until both the music player and the interstitial exist. Without a loaded ad, the
        // maker opens at once, as the exit-dialog test in the theme tests shows.
        VideoTestMedia.await(() -> theme.mediaPlayer != null && theme.interstitialAd != null);
        // 3 photos give 2 pairs of 30 frames.
        VideoTestMedia.render(60);
        theme.findViewById(R.id.idviewFrame).performClick();
        // Child 1 is the first real frame; child 0 means none.
        theme.frameList.getChildAt(1).performClick();

        theme.doneButton.performClick();
        // Nothing starts on the click itself. The maker intent only appears after the looper
        // idles, with the ad in between.
        assertNull(shadowOf(theme).getNextStartedActivity());
        shadowOf(getMainLooper()).idle();
        Intent maker = shadowOf(theme).getNextStartedActivity();
        assertEquals(VideoMakerActivity.class.getName(), maker.getComponent().getClassName());
        assertTrue(theme.isFinishing());

        // The maker is built from the exact intent the theme screen sent, so its extras carry
        // over.
        VideoMakerActivity activity = Robolectric.buildActivity(VideoMakerActivity.class, maker).setup().get();
        // Encoding runs off the main thread; await keeps idling the looper until the save screen
        // has been started.
        VideoTestMedia.await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent saved = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveVideoFileActivity.class.getName(), saved.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // Progress was written in the "N %" form while encoding.
        assertTrue(activity.progressText.getText().toString().matches("\\d+ %"));
        File video = new File(saved.getStringExtra("videourl"));
        assertEquals(FileStorage.moviesDir, video.getParentFile());

        // 3 photos at 3 s each: (3 - 1) x 3 = 6 s, with a video and an audio stream.
        Process probe = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                "format=duration:stream=codec_type", "-of", "default=nw=1", video.getPath()).start();
        // With -of default=nw=1 each value prints as key=value with no section headers. The stream
        // types come first and the format duration follows, which the indices below rely on.
        List<String> lines = List.of(new String(probe.getInputStream().readAllBytes()).trim().split("\n"));
        assertEquals(List.of("codec_type=video", "codec_type=audio"), lines.subList(0, 2));
        assertEquals(6.0, Double.parseDouble(lines.get(2).substring("duration=".length())), 0.1);

        // The frame overlay's border lies over the photos.
        File still = new File(Files.createTempDirectory("still").toFile(), "still.png");
        VideoTestMedia.ffmpeg("-i", video.getPath(), "-frames:v", "1", still.getPath());
        Bitmap picture = BitmapFactory.decodeFile(still.getPath());
        // 480 wide, the size of the rendered frames, not of the 320-pixel screen.
        assertEquals(480, picture.getWidth());
        // Near the left edge the pixel must match the expected overlay colour within 24 per
        // channel. At the centre, the first photo's red still shows through.
        assertEquals(0xe5, Color.red(picture.getPixel(8, 240)), 24);
        assertEquals(0x39, Color.green(picture.getPixel(8, 240)), 24);
        assertEquals(0xff, Color.red(picture.getPixel(240, 240)), 24);
    }

    @Test
    public void ffmpegCommandWithAndWithoutOverlayAndMusic() throws Exception {
        // 2.0 s per image with 4 images gives framerate 30 / 2.0 = 15.0, so each 30-frame
        // transition lasts one image. -t is (4 - 1) x 2.0 = 6.0 s. With no music or overlay, only
        // the video stream is mapped.
        String plain = String.join(" ", VideoMakerActivity.buildCommand(2.0f, 4, null, null, "/out.mp4"));
        assertEquals("-y -framerate 15.0 -start_number 0 -i " + FRAMES + " -map 0:v -c:v libx264 -preset veryfast"
                + " -pix_fmt yuv420p -r 30 -t 6.0 /out.mp4", plain);
        // 1.5 s and 3 images give 30 / 1.5 = 20.0 and (3 - 1) x 1.5 = 3.0. The overlay is input 1,
        // scaled to 480 and laid at 0:0. The song, looped endlessly, is input 2, and -t cuts it to
        // the video length.
        String full = String.join(" ", VideoMakerActivity.buildCommand(1.5f, 3, "/song.mp3", "/frame.png", "/out.mp4"));
        assertEquals("-y -framerate 20.0 -start_number 0 -i " + FRAMES + " -i /frame.png -stream_loop -1 -i /song.mp3"
                + " -filter_complex [1:v]scale=480:480[f];[0:v][f]overlay=0:0[v] -map [v] -map 2:a -c:a aac"
                + " -c:v libx264 -preset veryfast -pix_fmt yuv420p -r 30 -t 3.0 /out.mp4", full);
        String music = String.join(" ", VideoMakerActivity.buildCommand(3.0f, 3, "/song.mp3", null, "/out.mp4"));
        // With no overlay, the song becomes input 1, so the audio map shifts to 1:a.
        assertTrue(music.contains(" -i /song.mp3 -map 0:v -map 1:a -c:a aac "));

        // An empty command only says so.
        MyApplication.instance.imagePaths.addAll(List.of("a", "b"));
        VideoMakerActivity activity = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();
        // run is called directly on the test thread with an empty argument array; the toast is
        // posted, hence the idle before reading it.
        new VideoMakerActivity.CommandTask(new MakerActivityHolder(activity), new String[0]).run();
        shadowOf(getMainLooper()).idle();
        assertEquals("Command Empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void progressTextIsOutputTimeOverVideoLength() {
        MyApplication.instance.imagePaths.addAll(List.of("a", "b"));
        VideoMakerActivity activity = Robolectric.buildActivity(VideoMakerActivity.class).setup().get();
        assertEquals("0 %", activity.progressText.getText().toString());
        VideoThemeActivity.secondsPerImage = 2.0f;
        // 11 images at 2.0 s give (11 - 1) x 2.0 = 20 s, so the values 10000 and 20000 below read
        // as 50 % and 100 %.
        activity.imageList = new ArrayList<>(Collections.nCopies(11, "photo"));
        d.d.a.g_2 statistics = new d.d.a.g_2();
        statistics.f = 10000;
        new ProgressTextUpdater(activity).updateProgress(statistics);
        assertEquals("50 %", activity.progressText.getText().toString());
        statistics.f = 20000;
        new ProgressTextUpdater(activity).updateProgress(statistics);
        assertEquals("100 %", activity.progressText.getText().toString());
        // 4 photos at 1.5 s make 4.5 s: the end is still 100 %.
        VideoThemeActivity.secondsPerImage = 1.5f;
        activity.imageList = new ArrayList<>(Collections.nCopies(4, "photo"));
        statistics.f = 4500;
        new ProgressTextUpdater(activity).updateProgress(statistics);
        assertEquals("100 %", activity.progressText.getText().toString());
    }
}
