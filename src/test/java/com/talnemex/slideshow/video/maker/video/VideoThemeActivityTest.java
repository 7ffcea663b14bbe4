/*
 * Covers the theme screen on real JPEGs: the square preview, theme and frame choices, time per
 * image, music replacement and the exit dialog. Each test picks photos, opens the screen and waits
 * for its music player. Most then call VideoTestMedia.render to run the ServiceAnim start the
 * screen issued, since frames only exist after that. The preview is driven by advancing the main
 * looper's clock, so timings are in looper milliseconds and playSeekBar counts frames. Statics on
 * VideoThemeActivity and ServiceAnim, plus the shared MyApplication, carry state between screen
 * and service.
 */
package com.talnemex.slideshow.video.maker.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.video.util.common.FileStorage;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;
import com.talnemex.slideshow.video.maker.data.MusicData;
import com.talnemex.slideshow.video.maker.theme.data.model.Theme;
import com.talnemex.slideshow.video.maker.vm.service.ServiceAnim;
import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;
import com.google.android.gms.ads.MobileAds;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.util.DataSource;

/** The theme screen with photos the test makes: preview, themes, frames, duration, music, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoThemeActivityTest {
    /**
     * The single application instance that both the screen and the service read and write.
     */
    private final MyApplication app = MyApplication.instance;
    /**
     * Where the screen copies its theme music; the exit test expects Yes to delete it.
     */
    private final File tempMusic = new File(FileStorage.tempMusicDir, "temp.mp3");

    /** Opens the screen and waits for the theme music to be copied and prepared. */
    private static VideoThemeActivity open() throws InterruptedException {
        VideoThemeActivity activity = Robolectric.buildActivity(VideoThemeActivity.class).setup().get();
        // mediaPlayer stays null until the music has been copied and prepared on another thread.
        VideoTestMedia.await(() -> activity.mediaPlayer != null);
        return activity;
    }

    private static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Lets the preview tick (one tick = period ms) until the seek bar reaches progress. */
    private static void playUntil(VideoThemeActivity activity, int progress, long period) {
        // Capped at 100 ticks, so a preview that stops moving fails the assert instead of looping
        // forever.
        for (int i = 0; i < 100 && activity.playSeekBar.getProgress() < progress; i++) {
            idle(period);
        }
        assertEquals(progress, activity.playSeekBar.getProgress());
    }

    private static void assertColour(int rgb, int pixel) {
        // A tolerance of 24 per channel leaves room for JPEG rounding in the photos and frames.
        assertEquals(Color.red(rgb), Color.red(pixel), 24);
        assertEquals(Color.green(rgb), Color.green(pixel), 24);
        assertEquals(Color.blue(rgb), Color.blue(pixel), 24);
    }

    @Test
    public void previewRendersThirtySquareFramesPerPairAndPlaysThem() throws Exception {
        VideoTestMedia.pickPhotos(3);
        VideoThemeActivity activity = open();
        View card = activity.findViewById(R.id.scaleCard);
        // 320 is the screen width pickPhotos set, used for both sides of the card.
        assertEquals(320, card.getLayoutParams().width);
        assertEquals(320, card.getLayoutParams().height);
        // The loader shows until frames exist.
        assertEquals(View.VISIBLE, activity.loaderView.getVisibility());

        // With no theme stored, the service is started with Mixer.
        assertEquals("Mixer", VideoTestMedia.render(60).getStringExtra("selected_theme"));
        List<String> frames = app.selectedPaths;
        // Two pairs of 30 frames give indices 0 to 59, named with five digits.
        assertEquals(new File(FileStorage.framesDir, "frame_00059.jpg").getPath(), frames.get(59));
        Bitmap middle = BitmapFactory.decodeFile(frames.get(15));
        // Frames are 480 square whatever the photo size (640 x 400) or the screen width.
        assertEquals(480, middle.getWidth());
        assertEquals(480, middle.getHeight());
        // Frame 15 is halfway through the red-to-blue mix, so the centre holds about half of each:
        // 0x80 red and 0x80 blue.
        assertColour(0x800080, middle.getPixel(240, 240));
        assertColour(0xff0000, BitmapFactory.decodeFile(frames.get(0)).getPixel(240, 240));
        // Frame 30 starts the second pair, whose first image is the blue photo.
        assertColour(0x0000ff, BitmapFactory.decodeFile(frames.get(30)).getPixel(240, 240));

        // The music copy started the preview: frames play with the music and the loader goes.
        idle(1000);
        assertEquals(View.GONE, activity.loaderView.getVisibility());
        assertTrue(activity.playSeekBar.getProgress() > 0);
        assertTrue(activity.mediaPlayer.isPlaying());
        idle(5000);
        int start = activity.playSeekBar.getProgress();
        // Five seconds on, the seek bar sits at 0 or 1; the tap below sets it moving again from
        // there.
        assertTrue(start <= 1);

        activity.findViewById(R.id.video_clicker).performClick();
        // At 81 ms per tick, ten ticks move the seek bar ten frames.
        playUntil(activity, start + 10, 81);
        // The seek bar's max equals the 60 rendered frames.
        assertEquals(60, activity.playSeekBar.getMax());
        assertEquals("00:01", activity.timeText.getText().toString());
        assertEquals("00:06", activity.endTimeText.getText().toString());
        activity.findViewById(R.id.video_clicker).performClick();
        // A short idle lets an already scheduled tick land before the paused position is read.
        idle(200);
        int paused = activity.playSeekBar.getProgress();
        idle(1000);
        assertEquals(paused, activity.playSeekBar.getProgress());
    }

    @Test
    public void themeTapStoresThemeAndRendersItsTransition() throws Exception {
        VideoTestMedia.pickPhotos(2);
        VideoThemeActivity activity = open();
        VideoTestMedia.render(30);
        RecyclerView themes = activity.themeList;
        // One list child per Theme value; index 1 is Slide.
        assertEquals(Theme.values().length, themes.getChildCount());
        TextView slide = (TextView) themes.getChildAt(1);
        assertEquals("Slide", slide.getText().toString());

        slide.performClick();
        // The tap saves the theme under current_theme, sets it on the application and flags the
        // service for a new render, showing the loader meanwhile.
        assertEquals("Slide", activity.getSharedPreferences("theme", 0).getString("current_theme", null));
        assertEquals(Theme.Slide, app.theme);
        assertTrue(ServiceAnim.needsRestart);
        assertEquals(View.VISIBLE, activity.loaderView.getVisibility());
        assertEquals("Slide", VideoTestMedia.render(30).getStringExtra("selected_theme"));
        // The new render clears needsRestart.
        assertFalse(ServiceAnim.needsRestart);
        Bitmap half = BitmapFactory.decodeFile(app.selectedPaths.get(15));
        // Halfway through a slide, the left side still shows the red first photo and the right
        // side the incoming blue one.
        assertColour(0xff0000, half.getPixel(100, 240));
        assertColour(0x0000ff, half.getPixel(380, 240));
    }

    @Test
    public void frameTapShowsOverlayAndWritesItsPngNoneClearsIt() throws Exception {
        VideoTestMedia.pickPhotos(3);
        VideoThemeActivity activity = open();
        activity.findViewById(R.id.idviewFrame).performClick();
        // Opening frames swaps the theme panel for the frame panel.
        assertEquals(View.VISIBLE, activity.frameLayout.getVisibility());
        assertEquals(View.GONE, activity.themeLayout.getVisibility());
        RecyclerView frames = activity.frameList;
        // Four frame choices, where child 0 is none.
        assertEquals(4, frames.getChildCount());
        // Deleted first, so the PNG read below must have been written by the tap.
        FileStorage.tempImageFile.delete();

        frames.getChildAt(1).performClick();
        assertNotNull(activity.frameImage.getDrawable());
        assertEquals(R.drawable.frame_1, VideoThemeActivity.frameSelection.selectedResId);
        Bitmap png = BitmapFactory.decodeFile(FileStorage.tempImageFile.getPath());
        // The PNG is as wide as the 320-pixel screen; its centre is transparent and its corner
        // opaque.
        assertEquals(320, png.getWidth());
        assertEquals(0, Color.alpha(png.getPixel(160, 240)));
        assertEquals(255, Color.alpha(png.getPixel(2, 2)));

        frames.getChildAt(0).performClick();
        assertNull(activity.frameImage.getDrawable());
        // -1 marks that no frame is selected.
        assertEquals(-1, VideoThemeActivity.frameSelection.selectedResId);
    }

    @Test
    public void durationTapSetsTimePerImageAndThePreviewFollows() throws Exception {
        VideoTestMedia.pickPhotos(3);
        VideoThemeActivity activity = open();
        activity.findViewById(R.id.ibAddDuration).performClick();
        assertEquals(View.VISIBLE, activity.secondsLayout.getVisibility());
        idle(100);
        RecyclerView list = activity.durationList;
        // The short idle above lets the shown list lay out its children: nine choices, the last
        // labelled 5.0 s.
        assertEquals(9, list.getChildCount());
        View label = list.getChildAt(8);
        assertEquals("5.0 s", ((TextView) label).getText().toString());

        float x = label.getLeft() + label.getWidth() / 2f, y = label.getTop() + label.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        // The tap is sent as a down and an up 50 ms apart at the label's centre, which is already
        // in list coordinates.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Both the static time per image and the application's transitionScale take 5.0.
        assertEquals(5.0f, VideoThemeActivity.secondsPerImage, 0);
        assertEquals(5.0f, app.transitionScale, 0);
        // (3 - 1) x 5 s gives 00:10.
        assertEquals("00:10", activity.endTimeText.getText().toString());

        // One image's 30 frames now take 30 ticks of 135 ms and show 5 s on the clock.
        VideoTestMedia.render(60);
        // The same 5 s wait as in the preview test brings the seek bar to its resting point before
        // timing starts.
        idle(5000);
        int start = activity.playSeekBar.getProgress();
        activity.findViewById(R.id.video_clicker).performClick();
        playUntil(activity, start + 30, 135);
        assertEquals("00:05", activity.timeText.getText().toString());
    }

    @Test
    public void themeMusicPlaysAndASongFromTheEditorReplacesIt() throws Exception {
        VideoTestMedia.pickPhotos(3);
        VideoThemeActivity activity = open();
        byte[] raw = activity.getResources().openRawResource(R.raw.theme_mixer).readAllBytes();
        // The theme music is the raw theme_mixer resource copied byte for byte into temp.mp3.
        assertArrayEquals(raw, Files.readAllBytes(tempMusic.toPath()));
        assertEquals(tempMusic.getPath(), app.musicData.track_data);
        assertEquals(DataSource.toDataSource(tempMusic.getPath()), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isLooping());

        activity.findViewById(R.id.ibAddMusic).performClick();
        ShadowActivity.IntentForResult songEditor = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SongEditActivity.class.getName(), songEditor.intent.getComponent().getClassName());
        // 101 is the request code the result below is delivered with.
        assertEquals(101, songEditor.requestCode);
        File song = new File(FileStorage.tempDir, "temp.mp3");
        // The test does the editor's work: it writes a 3 s song to tempDir/temp.mp3, registers its
        // length with the shadow player and sets it on the application before the result arrives.
        VideoTestMedia.ffmpeg("-f", "lavfi", "-i", "sine=frequency=300:duration=3", song.getPath());
        VideoTestMedia.known(song, 3000);
        MusicData trimmed = new MusicData();
        trimmed.track_data = song.getPath();
        app.setMusicData(trimmed);
        // The result carries no data; the screen takes the song from app.musicData, marks music as
        // selected and points the player at it.
        shadowOf(activity).receiveResult(songEditor.intent, Activity.RESULT_OK, null);
        assertTrue(app.musicSelected);
        assertEquals(DataSource.toDataSource(song.getPath()), shadowOf(activity.mediaPlayer).getDataSource());
    }

    @Test
    public void exitDialogNoStaysYesClearsFramesAndMusicNotSavedPhotos() throws Exception {
        VideoTestMedia.pickPhotos(2);
        VideoThemeActivity activity = open();
        VideoTestMedia.render(30);
        assertTrue(tempMusic.exists());

        activity.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        // A photo the editor saved in the app's folder stays.
        File saved = new File(VideoThemeActivity.outputDir, "Photo_Editor_2_1.jpg");
        saved.getParentFile().mkdirs();
        // createNewFile returns false if an earlier run left the file, and exists covers that
        // case.
        assertTrue(saved.createNewFile() || saved.exists());
        activity.onBackPressed();
        // The positive button is Yes: it empties selectedPaths and framesDir and deletes the temp
        // music.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(app.selectedPaths.isEmpty());
        assertEquals(0, FileStorage.framesDir.list().length);
        assertFalse(tempMusic.exists());
        // delete succeeding proves the file survived.
        assertTrue(saved.delete());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void musicCopyDrivesThePreviewAndSaveReleasesItForTheMaker() throws Exception {
        VideoTestMedia.pickPhotos(3);
        // Ad loads fail, so no interstitial is ready when Save is pressed.
        MobileAds.setFailLoads(true);
        VideoThemeActivity activity = open();
        assertFalse(activity.playbackController.paused);
        idle(4800);
        // With no tap, the preview pauses itself within 4.8 s.
        assertTrue(activity.playbackController.paused);
        activity.findViewById(R.id.video_clicker).performClick();
        assertFalse(activity.playbackController.paused);

        // No ad loaded: Save in the exit dialog releases the preview and opens the maker at once.
        activity.onBackPressed();
        // The neutral button is Save.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(getMainLooper()).idle();
        // Save pauses the preview before the maker starts.
        assertTrue(activity.playbackController.paused);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMakerActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
