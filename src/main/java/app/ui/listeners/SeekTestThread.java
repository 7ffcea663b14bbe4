/*
 * Background step of song editing. It measures whether MediaPlayer can play a slice of a file from
 * a byte offset quickly, and it keeps that answer in the activity's preferences for a week. The
 * answer goes into canSeekAccurately, and then a MediaPlayer is prepared for the song. The test
 * writes 80 copies of SeekTestState.silenceBuffer, plays the last 10 copies, and passes only if
 * completion comes within 2000 ms after playback first moves. A failure to prepare the song player
 * is posted to the handler as a read error.
 */
package app.ui.listeners;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.format.DateUtils;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Date;
import java.util.Random;

public class SeekTestThread extends Thread {

    public final SongEditActivity activity;

    public SeekTestThread(SongEditActivity activity) {
        this.activity = activity;
    }

    public void run() {
        SharedPreferences prefs = activity.getPreferences(Activity.MODE_PRIVATE);

        // With no saved date, testDate is 0, so now - 0 exceeds a week and the first run always
        // tests.
        boolean testResult = prefs.getBoolean("seek_test_result", false);
        long testDate = prefs.getLong("seek_test_date", 0);
        long now = new Date().getTime();
        // The seek test is repeated at most once a week
        testDone:
        {
            // WEEK_IN_MILLIS = 7 × 86400000 = 604800000 ms. Until that much time passes, the
            // stored result is used unchanged.
            if (now - testDate >= DateUtils.WEEK_IN_MILLIS) {

                // A random number in the name keeps the name unlikely to clash with an existing
                // file.
                String testPath = "/sdcard/silence" + (new Random()).nextLong() + ".aac";
                File testFile = new File(testPath);
                boolean testOk = true;
                try {
                    // Opening succeeds only if the file already exists; then testOk becomes false,
                    // the test is skipped and the result ends as false.
                    new RandomAccessFile(testFile, "r");
                    testOk = false;
                } catch (Exception e) {
                }
                // Every break out of this block, and a skipped test, reaches testResult = false
                // below; only the normal path breaks out of testDone with the measured value.
                testFailed:
                {
                    if (testOk) {
                        try {
                            testFile.createNewFile();
                            try {
                                FileOutputStream out = new FileOutputStream(testFile);
                                // The file holds 80 back-to-back copies of the buffer.
                                for (int i = 0; i < 80; i++) {
                                    out.write(SeekTestState.silenceBuffer, 0, SeekTestState.silenceBuffer.length);
                                }
                                out.close();

                                MediaPlayer tester = new MediaPlayer();
                                tester.setAudioStreamType(AudioManager.STREAM_MUSIC);
                                FileInputStream in = new FileInputStream(testPath);
                                // For a buffer of n bytes, this plays the 10n bytes that start at
                                // offset 70n, which are copies 71 to 80.
                                tester.setDataSource(in.getFD(), SeekTestState.silenceBuffer.length * 70, SeekTestState.silenceBuffer.length * 10);
                                // The player keeps its own copy of the descriptor.
                                in.close();
                                tester.prepare();

                                // Reset before start, so values left from an earlier test are not
                                // read.
                                SeekTestState.seekStartTime = 0;
                                SeekTestState.completionTime = 0;
                                tester.setOnCompletionListener(new SeekTestState.CompletionListener());
                                tester.start();
                                // Polls every 10 ms for up to 200 tries (about 2 s) and records
                                // the moment the position first passes 0.
                                for (int i = 0; i < 200 && SeekTestState.seekStartTime == 0; i++) {
                                    try {
                                        if (tester.getCurrentPosition() > 0) {
                                            SeekTestState.seekStartTime = System.currentTimeMillis();
                                        }
                                        Thread.sleep(10);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        e.toString();
                                        try {
                                            testFile.delete();
                                        } catch (Exception ignored) {
                                        }
                                        SharedPreferences.Editor editor = prefs.edit();
                                        editor.putLong("seek_test_date", now);
                                        editor.putBoolean("seek_test_result", testResult);
                                        editor.commit();
                                        tester.release();
                                        break testFailed;
                                    }
                                }
                                // Playback never moved within the polling window, which is handled
                                // the same way as an error in the loop.
                                if (SeekTestState.seekStartTime == 0) {
                                    try {
                                        testFile.delete();
                                    } catch (Exception ignored) {
                                    }
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putLong("seek_test_date", now);
                                    editor.putBoolean("seek_test_result", testResult);
                                    editor.commit();
                                    tester.release();
                                    break testFailed;
                                }
                                // Waits up to 300 × 10 ms (about 3 s) for the completion listener
                                // to fire.
                                for (int i = 0; i < 300 && SeekTestState.completionTime == 0; i++) {
                                    tester.getCurrentPosition();
                                    Thread.sleep(10);
                                }
                                tester.release();
                                // A start at 1000 with completion at 2500 passes; completion at
                                // 3200 is outside the 2000 ms window.
                                if (SeekTestState.completionTime > SeekTestState.seekStartTime && SeekTestState.completionTime < SeekTestState.seekStartTime + 2000) {
                                    testResult = true;
                                }

                                // Saved with the new date whatever the check decided.
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putLong("seek_test_date", now);
                                editor.putBoolean("seek_test_result", testResult);
                                editor.commit();
                            } catch (Exception e) {
                                // A failure while writing or playing deletes the file and gives
                                // false, with no new date saved unless one was already committed,
                                // so the next run can test again.
                                testFile.delete();
                                break testFailed;
                            }
                        } catch (Exception e) {
                            // createNewFile failing also gives false with no date saved.
                            break testFailed;
                        }
                        try {
                            testFile.delete();
                        } catch (Exception e) {
                        }
                        // Only this path keeps the measured testResult.
                        break testDone;
                    }
                }
                // A test that failed or could not run means no accurate seeking
                testResult = false;
            }
        }

        // Set before the song player is created, so it is in place whether or not preparing
        // succeeds.
        activity.canSeekAccurately = testResult;
        System.out.println("Seek test done, creating media player.");
        
        try {
            final MediaPlayer player = new MediaPlayer();
            // activity.songFile must be set before this thread starts.
            player.setDataSource(activity.songFile.getAbsolutePath());
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.prepare();
            // Assigned only after prepare succeeds; on an IOException, player is left unchanged.
            activity.player = player;
        } catch(final IOException e) {
            activity.handler.post(new Runnable() {
                public void run() {
                    CharSequence finalMessage = activity.getResources().getText(R.string.read_error);
                    activity.handleError(e, finalMessage);
                }
            });
        }
    }

}
