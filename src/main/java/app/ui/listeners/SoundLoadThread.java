/*
 * Loads the activity's song into a SoundFile on a background thread and reports progress through
 * the given callback. On success it posts WaveformReadyRunnable to the handler to set up the
 * waveform. A null SoundFile is reported with a message based on the file's extension, and any
 * exception becomes a read error. If keepLoading was cleared during the load, the activity is
 * finished instead.
 */
package app.ui.listeners;

import app.audio.SoundFile;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

public class SoundLoadThread extends Thread {

    public final SongEditActivity activity;
    public final SoundFile.ProgressListenerCallback callback;

    public SoundLoadThread(SongEditActivity activity, SoundFile.ProgressListenerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void run() {
        try {
            activity.soundFile = SoundFile.create(activity.songFile.getAbsolutePath(), callback);
            
            // Every exit path dismisses the progress dialog before posting to the handler or
            // finishing.
            if (activity.soundFile == null) {
                activity.progressDialog.dismiss();
                // The lower-cased name is split on dots: "Track.MP3" gives ["track", "mp3"] and
                // the message ends in "mp3", while "track" alone gives the no-extension message.
                String[] components = activity.songFile.getName().toLowerCase().split("\\.");
                String finalMessage;
                if (components.length < 2) {
                    finalMessage = activity.getResources().getString(R.string.no_extension_error);
                } else {
                    finalMessage = activity.getResources().getString(R.string.bad_extension_error) +
                            " " + components[components.length - 1];
                }
                activity.handler.post(new Runnable() {
                    public void run() {
                        activity.handleError(null, finalMessage);
                    }
                });
                return;
            }
            activity.progressDialog.dismiss();
            // False here means CancelListener cleared the flag while loading, so the waveform is
            // never set up.
            if (activity.keepLoading) {
                activity.handler.post(new WaveformReadyRunnable());
            } else {
                activity.finish();
                return;
            }
        } catch (final Exception e) {
            activity.progressDialog.dismiss();
            e.printStackTrace();
            activity.handler.post(new Runnable() {
                public void run() {
                    CharSequence finalMessage = activity.getResources().getText(R.string.read_error);
                    activity.handleError(e, finalMessage);
                }
            });
        }
    }

    /**
     * Runs on the handler's thread. It sets up the waveform for the loaded file, resets scrolling
     * and dragging state, and places the first selection.
     */
    public class WaveformReadyRunnable implements Runnable {
        @Override
        public void run() {
            activity.waveformView.setSoundFile(activity.soundFile);
            activity.waveformView.recomputeHeights(activity.density);
            activity.maxPos = activity.waveformView.maxPos();

            activity.lastDisplayedStartPos = -1;
            activity.lastDisplayedEndPos = -1; // -1 = invalid
            activity.touchDragging = false;

            activity.offset = 0;
            activity.offsetGoal = 0;
            activity.flingVelocity = 0;

            // The first selection covers 0 to 30 s and is clipped to maxPos, so for a 12 s song
            // the end marker sits at the end of the waveform.
            activity.startPos = activity.waveformView.secondsToPixels(0);
            activity.endPos = activity.waveformView.secondsToPixels(30);

            if (activity.endPos > activity.maxPos)
                activity.endPos = activity.maxPos;

            activity.updateDisplay();
            // TrackSelectListener sets playAfterLoad, so a track picked from the list starts
            // playing from the selection start.
            if (activity.playAfterLoad) {
                activity.onPlay(activity.startPos);
            }
        }
    }

}
