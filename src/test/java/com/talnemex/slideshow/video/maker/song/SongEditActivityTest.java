/*
 * Drives the song editor from an MP3 on the emulated storage through to a saved cut. Songs are
 * made by ffmpeg through SoundFileTest.mp3 and registered with ShadowMediaPlayer so the player can
 * prepare them. The activity lists the songs, a tap starts a load, and await() pumps the main
 * looper with real sleeps until the load or save reaches the wanted state. startPos, endPos,
 * maxPos and offset are waveform pixels, one per MP3 frame of 1152 samples at 44100 Hz, so the
 * labels follow as pixels × 1152 / 44100 seconds. Bad files, cancelling, playback, saving and back
 * each end in a dialog, the activity finishing, or a result.
 */
package com.talnemex.slideshow.video.maker.song;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import app.audio.SoundFile;
import app.video.util.common.FileStorage;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;
import com.talnemex.slideshow.video.maker.data.MusicData;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The song editor driven from its start, with MP3s on the device's storage made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class SongEditActivityTest {

    /**
     * This Music folder on the shadowed external storage is where the listed songs are put.
     */
    private final File music = new File(Environment.getExternalStorageDirectory(), "Music");

    /** A song on the device's storage that the (shadow) player knows. */
    private File song(String name, int seconds) throws Exception {
        // The mp3 muxer is forced, so names without a .mp3 ending still hold MP3 data.
        File file = SoundFileTest.mp3(new File(music, name), seconds, "-b:a", "128k", "-f", "mp3");
        known(file, seconds);
        return file;
    }

    private static void known(File file, int seconds) {
        // Gives the path a duration in milliseconds and a preparation delay of 0, so the shadow
        // player has media info for it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(seconds * 1000, 0));
    }

    private static SongEditActivity open() {
        return Robolectric.buildActivity(SongEditActivity.class).setup().get();
    }

    /**
     * Rows are matched by exact title, the file name without .mp3, and only rows laid out as list
     * children are searched.
     */
    private static void tap(SongEditActivity activity, String title) {
        ListView list = activity.findViewById(R.id.songList);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(title)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        fail("no row " + title);
    }

    /** Runs the main looper until the load or save threads have done their part. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Runs at most 1000 rounds of idle plus a 10 ms sleep, so at least 10 s, and then the
        // condition must hold.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static boolean ready(SongEditActivity activity) {
        // A load counts as finished only when there is a player and the song panel is visible.
        return activity.player != null && activity.findViewById(R.id.songPanel).getVisibility() == View.VISIBLE;
    }

    /** Taps the song and waits for its waveform and player, without the play after the load. */
    private SongEditActivity loaded(int seconds) throws Exception {
        song("song.mp3", seconds);
        SongEditActivity activity = open();
        tap(activity, "song");
        // This is set while the load is still running, before await, so playback is not started
        // when the load ends.
        activity.playAfterLoad = false;
        await(() -> ready(activity));
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The alert shown after the progress dialogs. */
    private static AlertDialog alert() throws InterruptedException {
        // Progress dialogs are alert dialogs too, so the wait continues until the latest dialog is
        // a plain alert.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message(AlertDialog alert) {
        return ((TextView) alert.findViewById(android.R.id.message)).getText().toString();
    }

    private static void drag(View view, float x, float y, float dx) {
        long t = SystemClock.uptimeMillis();
        // Sends one down event, two moves of half the distance each, and an up event, 10 ms apart,
        // all at the same y.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x + dx / 2, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, x + dx, y, 0));
    }

    @Test
    public void songListShowsTheDeviceMp3sAndATapSelectsAndLoadsOne() throws Exception {
        song("alpha.mp3", 3);
        File beta = song("sub/beta.mp3", 3);
        // A non-MP3 file and an MP3 in a subfolder check the listing: the text file is left out
        // and sub/beta.mp3 is counted, giving 2 rows.
        Files.write(new File(music, "notes.txt").toPath(), new byte[] {1});
        SongEditActivity activity = open();
        ListView list = activity.findViewById(R.id.songList);
        assertEquals(2, list.getAdapter().getCount());

        tap(activity, "beta");
        SongEditActivity.MusicAdapter adapter = (SongEditActivity.MusicAdapter) list.getAdapter();
        assertEquals("beta", activity.musicList.get(adapter.selectedPosition).track_Title);
        assertTrue(adapter.selectedItems.get(adapter.selectedPosition));
        assertEquals(beta.getPath(), activity.songFile.getPath());
        await(() -> ready(activity));
        // The decoded frame count must equal ffprobe's packet count for the same file.
        assertEquals(Integer.parseInt(SoundFileTest.probe(beta, "nb_read_packets")), activity.soundFile.getNumFrames());
    }

    @Test
    public void loadShowsProgressThenTheWaveformWithTheFirst30SecondsSelected() throws Exception {
        song("long.mp3", 40);
        song("short.mp3", 10);
        SongEditActivity a = open();
        tap(a, "long");
        ProgressDialog dialog = a.progressDialog;
        assertTrue(dialog.isShowing());
        await(() -> ready(a));
        assertFalse(dialog.isShowing());
        assertEquals(0, a.startPos);
        // For a 40 s song the first 30 s is chosen: 30 × 44100 / 1152 is 1148.4, kept as 1148
        // pixels, which reads back as 29.99 s on the end label.
        assertEquals(a.waveformView.secondsToPixels(30), a.endPos);
        assertEquals("0:00.00", text(a, R.id.songStart));
        assertEquals("0:29.99", text(a, R.id.songEnd));

        tap(a, "short");
        await(() -> ready(a));
        // A 10 s song is shorter than the 30 s preset, so the end sits on the last pixel and the
        // label shows the whole decoded length.
        assertEquals(a.maxPos, a.endPos);
        assertEquals("0:10.03", text(a, R.id.songEnd));
    }

    @Test
    public void theWaveformShowsTheLoudHalfTallAndTheTenTimesQuieterHalfShort() throws Exception {
        // The volume expression keeps the first 3 s at full gain and the last 3 s at a tenth.
        known(SoundFileTest.mp3(new File(music, "halves.mp3"), 6, "-af", "volume='if(lt(t,3),1,0.1)':eval=frame"), 6);
        SongEditActivity activity = open();
        tap(activity, "halves");
        activity.playAfterLoad = false;
        await(() -> ready(activity));
        // There is one slot per pixel column, across the song's frames.
        int[] bars = new int[activity.maxPos];
        activity.waveformView.draw(new Canvas() {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                // Each column keeps only its first line, and its height is stopY minus startY.
                if (startX < bars.length && bars[(int) startX] == 0) { // the bars come before the markers
                    bars[(int) startX] = (int) (stopY - startY);
                }
            }
        });
        // Five columns either side of the middle, around the 3 s step, are skipped; the medians of
        // each half are then compared.
        int[] loud = Arrays.copyOfRange(bars, 0, bars.length / 2 - 5);
        int[] quiet = Arrays.copyOfRange(bars, bars.length / 2 + 5, bars.length);
        Arrays.sort(loud);
        Arrays.sort(quiet);
        assertTrue(loud[loud.length / 2] > activity.waveformView.getHeight() / 2);
        assertTrue(loud[loud.length / 2] > 4 * quiet[quiet.length / 2]);
        assertTrue(quiet[quiet.length / 2] > 4);
    }

    @Test
    public void cancellingTheLoadStopsItAndClosesTheEditor() throws Exception {
        File slow = new File(music, "slow.mp3");
        music.mkdirs();
        // A named pipe blocks whoever opens it for reading until a writer comes, so the load waits
        // right at its start.
        assertEquals(0, new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor());
        known(slow, 10);
        // A real 10 s MP3 is made in the cache folder and held in memory, to be written into the
        // pipe later.
        byte[] bytes = Files.readAllBytes(SoundFileTest.mp3(new File(RuntimeEnvironment.getApplication().getCacheDir(), "x.mp3"), 10).toPath());
        SongEditActivity activity = open();
        tap(activity, "slow");
        // Cancelling the progress dialog clears keepLoading while the load is still blocked.
        activity.progressDialog.cancel();
        shadowOf(getMainLooper()).idle();
        assertFalse(activity.keepLoading);
        Files.write(slow.toPath(), bytes); // the load thread is waiting for these bytes
        await(activity::isFinishing);
        // Once unblocked, the load stops at its next progress check, so fewer than five frames are
        // read.
        assertTrue(activity.soundFile.getNumFrames() < 5);
    }

    @Test
    public void badFilesGiveTheErrorDialogWithoutACrash() throws Exception {
        File broken = new File(music, "broken.mp3");
        music.mkdirs();
        // 2000 zero bytes under an .mp3 name give a name that passes but content that cannot be
        // read.
        Files.write(broken.toPath(), new byte[2000]);
        known(broken, 1);
        String[][] cases = {{broken.getPath(), "The file could not be read."},
                {song("plain", 2).getPath(), "The file has no extension."},
                {song("song.wav", 2).getPath(), "This file type cannot be read: wav"}};
        for (String[] pathAndMessage : cases) {
            SongEditActivity activity = open();
            // The path is set and loadTrack called directly, without going through the list.
            activity.trackPath = pathAndMessage[0];
            SongEditActivity.loadTrack(activity);
            AlertDialog alert = alert();
            assertEquals(pathAndMessage[1], message(alert));
            alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(getMainLooper()).idle();
            assertTrue(activity.isFinishing());
            // Clears the recorded dialogs so that the next case's alert() waits for its own alert.
            ShadowAlertDialog.reset();
        }
    }

    @Test
    public void draggingTheMarkersChoosesThePartAndTheLabelsShowTheirTimes() throws Exception {
        SongEditActivity activity = loaded(40);
        View waveform = activity.waveformView;
        // Drags at a quarter of the height act on the start marker, and drags at three quarters
        // act on the end marker.
        float top = waveform.getHeight() * 0.25f;
        float bottom = waveform.getHeight() * 0.75f;
        // A 100-pixel drag from x 0 moves the start to pixel 100, and 100 × 1152 / 44100 is 2.61
        // s.
        drag(waveform, 0, top, 100);
        assertEquals(100, activity.startPos);
        assertEquals("0:02.61", text(activity, R.id.songStart));

        // A 1000-pixel drag to the left moves the offset to 1000 and leaves startPos as it was.
        drag(waveform, 300, top, -1000); // away from the markers: scrolls
        assertEquals(1000, activity.offset);
        assertEquals(100, activity.startPos);
        // The end marker's screen x is its position minus the offset; moving it 100 left takes
        // 1148 to 1048, which is 27.38 s.
        drag(waveform, activity.endPos - activity.offset, bottom, -100);
        assertEquals(1048, activity.endPos);
        assertEquals("0:27.38", text(activity, R.id.songEnd));

        drag(waveform, activity.endPos - activity.offset, bottom, -2000); // the end stops at the start
        assertEquals(100, activity.endPos);
    }

    @Test
    public void playPlaysTheSelectionFromItsStartAndPauseStopsIt() throws Exception {
        SongEditActivity activity = loaded(40);
        activity.startPos = 100;
        activity.endPos = 140;
        Button play = activity.findViewById(R.id.songPlay);
        play.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(activity.player.isPlaying());
        // Playback seeks to the part's start: pixel 100 is 100 × 1152 / 44100 s, or 2612 ms.
        assertEquals(2612, activity.player.getCurrentPosition());
        assertEquals("Pause", play.getText().toString());
        play.performClick();
        assertFalse(activity.player.isPlaying());
        assertEquals("Play", play.getText().toString());

        play.performClick(); // 40 frames are 1.04 s: playback stops at the end of the part
        // 1.5 s of looper time passes the 1.04 s part.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(activity.player.isPlaying());
        assertFalse(activity.isPlaying);
    }

    @Test
    public void saveWritesTheSelectedFramesAndReturnsThemAsTheMusic() throws Exception {
        SongEditActivity activity = loaded(40);
        activity.startPos = 100;
        // The part spans 400 frames, from 100 up to 500.
        activity.endPos = 500;
        activity.findViewById(R.id.songSave).performClick();
        await(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File out = new File(FileStorage.tempDir, "temp.mp3");
        MusicData musicData = MyApplication.instance.musicData;
        // The saved path is placed in the application's shared MusicData, where the caller reads
        // it.
        assertEquals(out.getAbsolutePath(), musicData.track_data);
        assertEquals(10000, musicData.track_duration); // 400 frames are 10.45 s
        // Decoding the written cut gives back exactly the 400 chosen frames.
        assertEquals(400, SoundFile.create(out.getPath(), f -> true).getNumFrames());
    }

    @Test
    public void aSavedPartOf512BytesOrLessShowsTheFailureDialog() throws Exception {
        SongEditActivity activity = loaded(40);
        activity.startPos = 100;
        activity.endPos = 101; // one frame of 417 bytes
        activity.findViewById(R.id.songSave).performClick();
        assertEquals(activity.getString(R.string.too_small_error), message(alert()));
        // When the cut is refused, no temp file is left and the editor stays open.
        assertFalse(new File(FileStorage.tempDir, "temp.mp3").exists());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backLeavesWithoutChangingTheMusic() throws Exception {
        MusicData theme = new MusicData();
        // A known MusicData is set first so that assertSame can show back left it untouched.
        MyApplication.instance.setMusicData(theme);
        SongEditActivity activity = loaded(10);
        activity.findViewById(R.id.songBack).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertSame(theme, MyApplication.instance.musicData);
    }
}
