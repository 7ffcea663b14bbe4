/*
 * Saves the selected part of the song as "temp" plus the activity's extension in
 * FileStorage.tempDir, replacing any earlier temp file. It pauses playback and turns the start and
 * end marker pixels into seconds and then frames through the waveform view. Then it shows a
 * spinner that cannot be cancelled and hands the work to SaveAudioThread.
 */
package app.ui.listeners;

import android.app.ProgressDialog;
import android.view.View;

import app.video.util.common.FileStorage;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

import java.io.File;

public class SaveClickListener implements View.OnClickListener {
    public SaveClickListener(SongEditActivity activity) {
        this.activity = activity;
    }

    public final SongEditActivity activity;

    public void onClick(View sender) {
        if (activity.isPlaying) {
            activity.handlePause();
        }
        String extension = activity.extension;
        File tempDir = FileStorage.tempDir;
        // The mkdirs result is ignored; if the folder exists already, nothing changes.
        tempDir.mkdirs();
        File outFile = new File(tempDir, "temp" + extension);
        if (outFile.exists()) {
            FileStorage.deleteFile(outFile);
        }
        String outPath = outFile.getAbsolutePath();
        if (outPath == null) {
            activity.showFinalAlert(new Exception(), R.string.no_unique_filename);
        } else {
            double startTime = activity.waveformView.pixelsToSeconds(activity.startPos);
            double endTime = activity.waveformView.pixelsToSeconds(activity.endPos);
            int startFrame = activity.waveformView.secondsToFrames(startTime);
            int endFrame = activity.waveformView.secondsToFrames(endTime);
            // Rounds to the nearest second: a selection from 3.2 s to 15.7 s is 12.5 s, and adding
            // 0.5 gives 13.
            int duration = (int) (endTime - startTime + 0.5);

            activity.progressDialog = new ProgressDialog(activity);
            activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            activity.progressDialog.setTitle(R.string.progress_dialog_saving);
            activity.progressDialog.setIndeterminate(true);
            activity.progressDialog.setCancelable(false);
            activity.progressDialog.show();

            // The thread dismisses this dialog and posts its result back through the activity's
            // handler.
            new SaveAudioThread(activity, outPath,
                    startFrame,
                    endFrame,
                    duration,
                    "temp").start();
        }
        // Runs on every click without waiting for the save thread; SaveAudioThread sets MusicData
        // again once the new file is accepted.
        MyApplication.instance.setMusicData(activity.musicData);
    }
}
