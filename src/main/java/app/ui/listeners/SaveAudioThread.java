/*
 * Background thread that writes a frame range of the activity's sound file to path, then reads the
 * new file back through SoundFile.create to check that it loads. On the handler's thread, a result
 * of 512 bytes or less is deleted and a failure alert is shown. A larger result puts path and
 * duration into the activity's MusicData, passes that to MyApplication, and finishes the activity
 * with RESULT_OK. Any exception dismisses the progress dialog and goes to handleError, with its
 * own message for a full disk.
 */
package app.ui.listeners;

import android.app.AlertDialog;
import android.content.ContentValues;

import app.audio.SoundFile;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;
import com.talnemex.slideshow.video.maker.data.MusicData;

import java.io.File;

public class SaveAudioThread extends Thread {

    public final SongEditActivity activity;
    public final String path;
    /**
     * start and end are frame numbers, and SaveClickListener derives them from the waveform
     * markers.
     */
    public final int start;
    public final int end;
    /**
     * Whole seconds; SaveClickListener rounds the selection length to the nearest second.
     */
    public final int duration;
    public final CharSequence title;

    public SaveAudioThread(SongEditActivity activity, String path, int start, int end, int duration, CharSequence title) {
        this.activity = activity;
        this.path = path;
        this.start = start;
        this.end = end;
        this.duration = duration;
        this.title = title;
    }

    public void run() {
        final File outFile;

        outFile = new File(path);
        // writeFile takes a start and a frame count, so a range from 100 to 400 writes 300 frames.
        try {
            // Write the new file
            activity.soundFile.writeFile(outFile, start, end - start);

            // Try to load the new file to make sure it worked
            SoundFile.create(path, new ProgressCallback());

            // The dialog is dismissed on this worker thread, before the size check runs.
            activity.progressDialog.dismiss();
            // The size check and all activity changes run on the handler's thread.
            activity.handler.post(new Runnable() {
                public void run() {
                    // Reject output that is too small to hold audio
                    if (outFile.length() <= 512) {
                        outFile.delete();
                        new AlertDialog.Builder(activity).setTitle(R.string.alert_title_failure)
                                .setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null)
                                .setCancelable(false).show();
                    } else {
                        long fileSize = outFile.length();
                        String artist = (String) activity.getResources().getText(R.string.artist_name);
                        ContentValues values = new ContentValues();
                        values.put("_data", path);
                        values.put("title", title.toString());
                        values.put("_size", Long.valueOf(fileSize));
                        values.put("mime_type", "audio/mpeg");
                        values.put("artist", artist);
                        values.put("duration", Integer.valueOf(duration));
                        values.put("is_music", Boolean.TRUE);
                        MusicData musicData = activity.musicData;
                        musicData.track_data = path;
                        // Stored in milliseconds, so 12 s becomes 12000.
                        musicData.track_duration = duration * 1000;
                        // Selection is handed over here, and the editor then closes with
                        // RESULT_OK.
                        MyApplication.instance.setMusicData(musicData);
                        activity.setResult(android.app.Activity.RESULT_OK);
                        activity.finish();
                    }
                }

            });
            return;
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            final CharSequence finalMessageSource;
            final Exception finalExceptionSource;
            // Only this exact message counts as a full disk; any other wording gets the generic
            // write error with the exception attached.
            if ("No space left on device".equals(e.getMessage())) {
                finalMessageSource = activity.getResources().getText(R.string.no_space_error);
                // With null, handleError gets only the message and no exception.
                finalExceptionSource = null;
            } else {
                finalMessageSource = activity.getResources().getText(R.string.write_error);
                finalExceptionSource = e;
            }
            activity.handler.post(new Runnable() {
                public void run() {
                    // Both failure kinds end in handleError on the handler's thread, each with its
                    // own message.
                    activity.handleError(finalExceptionSource, finalMessageSource);
                }
            });
        }
    }

    /**
     * Always returns true, so the reload that checks the new file is never cancelled.
     */
    public class ProgressCallback implements SoundFile.ProgressListenerCallback {
        public boolean shouldContinue(double fractionComplete) {
            return true;
        }
    }

}
