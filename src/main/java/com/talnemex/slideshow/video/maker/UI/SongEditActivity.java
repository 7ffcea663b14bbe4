/*
 * Trims a song. onCreate fills musicList from MediaScanner.scanFiles over external storage, and
 * picking a row runs loadTrack, which resets playback, shows a progress dialog and starts
 * SoundLoadThread and SeekTestThread. Positions are waveform pixels: startPos and endPos bound the
 * kept part, offset is the scroll, and maxPos is the upper limit. onTouch moves a marker or
 * scrolls, onPlay seeks and starts the player, and updateDisplay redraws, reposting itself every
 * 50 ms on the main-thread handler until playback reaches endPos.
 */
package com.talnemex.slideshow.video.maker.UI;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.AppInfo;
import app.audio.SoundFile;
import app.audio.WaveformView;
import app.media.scan.MediaScanner;
import app.ui.listeners.CancelListener;
import app.ui.listeners.ProgressListener;
import app.ui.listeners.SaveClickListener;
import app.ui.listeners.SeekTestThread;
import app.ui.listeners.SongEditBackListener;
import app.ui.listeners.SongEditFinishListener;
import app.ui.listeners.SoundLoadThread;
import app.ui.listeners.TrackSelectListener;

import c.b.b.d_2;

import d.j.d.k.i_2;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.data.MusicData;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Song editor: lists the device's MP3 files; a tapped song is loaded into the waveform, where the
 * part to keep is chosen by dragging its start and end markers, played, and saved as the music.
 */
public class SongEditActivity extends d_2 implements View.OnTouchListener {

    public volatile boolean keepLoading;
    public long loadingLastUpdateTime;
    public ProgressDialog progressDialog;
    public volatile SoundFile soundFile;
    public File songFile;
    public Handler handler;
    public MusicData musicData;
    public List<MusicData> musicList = new ArrayList<>();
    public String trackPath;
    public boolean isPlaying;
    /** The song file's extension with its dot, e.g. ".mp3". */
    public String extension;
    public WaveformView waveformView;
    public int startPos;
    public int endPos;
    public int maxPos;
    public int lastDisplayedStartPos;
    public int lastDisplayedEndPos;
    public boolean touchDragging;
    /**
     * Scroll in pixels: the waveform pixel under screen x is offset + x. updateDisplay clamps it
     * to 0 through maxPos minus the view width.
     */
    public int offset;
    public int offsetGoal;
    public int flingVelocity;
    public float density;
    public boolean playAfterLoad;
    public boolean canSeekAccurately;
    public volatile MediaPlayer player;

    private View editPanel;
    private TextView startText;
    private TextView endText;
    private Button playButton;
    private int playEndMillis;
    /** The marker being dragged: 1 start, 2 end, 0 none (the drag scrolls). */
    private int touchMarker;
    private float touchStartX;
    /**
     * The marker or scroll value captured at ACTION_DOWN. Each move adds the finger's distance
     * from touchStartX to it.
     */
    private int touchStartPos;
    /**
     * Kept as one Runnable instance so removeCallbacks matches and cancels the pending tick; a
     * fresh method reference would not match.
     */
    private final Runnable playbackTick = this::updateDisplay;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_song_edit);
        handler = new Handler(Looper.getMainLooper());
        density = getResources().getDisplayMetrics().density;
        editPanel = findViewById(R.id.songPanel);
        waveformView = findViewById(R.id.songWaveform);
        waveformView.setOnTouchListener(this);
        startText = findViewById(R.id.songStart);
        endText = findViewById(R.id.songEnd);
        playButton = findViewById(R.id.songPlay);
        playButton.setOnClickListener(v -> onPlay(startPos));
        findViewById(R.id.songSave).setOnClickListener(new SaveClickListener(this));
        findViewById(R.id.songBack).setOnClickListener(new SongEditBackListener(this));

        // MediaScanner.list is static, so it is emptied before this scan.
        MediaScanner.list.clear();
        for (AppInfo info : MediaScanner.scanFiles(Environment.getExternalStorageDirectory(), "music", this)) {
            MusicData data = new MusicData();
            data.track_data = info.name;
            // Only a trailing lowercase ".mp3" is removed: "Song.mp3" becomes "Song", while
            // "Song.MP3" stays as it is.
            data.track_Title = new File(info.name).getName().replaceFirst("\\.mp3$", "");
            musicList.add(data);
        }
        ListView listView = findViewById(R.id.songList);
        listView.setEmptyView(findViewById(R.id.songEmpty));
        listView.setAdapter(new MusicAdapter(this));
    }

    @Override
    protected void onDestroy() {
        // Cleared on exit; because the field is volatile, other threads see the new value at once.
        keepLoading = false;
        // The pending tick is removed so that updateDisplay does not run against a destroyed
        // activity or a released player.
        handler.removeCallbacks(playbackTick);
        if (player != null) {
            player.release();
            player = null;
        }
        super.onDestroy();
    }

    /** Opens trackPath: shows the loading dialog, decodes it and prepares its player. */
    public static void loadTrack(SongEditActivity activity) {
        // Pausing first sets isPlaying to false and cancels the tick, so nothing touches the
        // player that is released next.
        activity.handlePause();
        if (activity.player != null) {
            activity.player.release();
            activity.player = null;
        }
        activity.editPanel.setVisibility(View.GONE);
        activity.songFile = new File(activity.trackPath);
        String name = activity.songFile.getName();
        // The dot is kept: "a.b.mp3" gives ".mp3", and a name with no dot gives an empty string.
        activity.extension = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        activity.loadingLastUpdateTime = System.currentTimeMillis();
        // Set before the threads start, so they begin with loading enabled.
        activity.keepLoading = true;
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.progress_dialog_loading);
        activity.progressDialog.setCancelable(true);
        activity.progressDialog.setOnCancelListener(new CancelListener(activity));
        activity.progressDialog.show();
        new SoundLoadThread(activity, new ProgressListener(activity)).start();
        new SeekTestThread(activity).start();
    }

    public void showFinalAlert(Exception e, int messageId) {
        handleError(e, getText(messageId));
    }

    /** Shows the failure message; its button closes the editor. The cause, if any, is reported. */
    public void handleError(Exception e, CharSequence message) {
        if (e != null) i_2.a().b(e);
        new AlertDialog.Builder(this).setTitle(R.string.alert_title_failure).setMessage(message)
                .setPositiveButton(R.string.alert_ok_button, new SongEditFinishListener(this))
                .setCancelable(false).show();
    }

    /**
     * synchronized like onPlay, so a pause and a start cannot interleave. isPlaying and the tick
     * are reset even when the player is null.
     */
    public synchronized void handlePause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
        isPlaying = false;
        handler.removeCallbacks(playbackTick);
        playButton.setText(R.string.song_play);
    }

    /** Pauses when playing; otherwise plays from startPosition (the selection start if outside it) to endPos. */
    public synchronized void onPlay(int startPosition) {
        // A tap while playing acts as pause and redraws once; with isPlaying false, no further
        // tick is posted.
        if (isPlaying) {
            handlePause();
            updateDisplay();
            return;
        }
        // With no player, the tap does nothing and the button keeps its play text.
        if (player == null) {
            return;
        }
        // Example: with a selection of 100 to 400, a request at 250 plays from 250, while a
        // request at 50 or 400 plays from 100.
        int from = startPosition < startPos || startPosition >= endPos ? startPos : startPosition;
        playEndMillis = (int) (waveformView.pixelsToSeconds(endPos) * 1000);
        player.seekTo((int) (waveformView.pixelsToSeconds(from) * 1000));
        player.start();
        isPlaying = true;
        playButton.setText(R.string.song_pause);
        updateDisplay();
    }

    /** Redraws the waveform and the time labels; while playing, follows the player and stops at the end. */
    public void updateDisplay() {
        int playPos = -1;
        if (isPlaying) {
            int now = player.getCurrentPosition();
            // Pauses once the player reaches the selection end or is no longer playing, for
            // example after the file has finished.
            if (now >= playEndMillis || !player.isPlaying()) {
                handlePause();
            } else {
                playPos = waveformView.secondsToPixels(now / 1000.0);
                // Removing before posting keeps at most one tick queued, so repeated calls do not
                // multiply the 50 ms updates.
                handler.removeCallbacks(playbackTick);
                handler.postDelayed(playbackTick, 50);
            }
        }
        // Example: with maxPos 1000 and width 400, the scroll stays within 0 to 600. If the track
        // is narrower than the view, the upper bound goes negative and max turns it into 0.
        offset = Math.max(0, Math.min(offset, maxPos - waveformView.getWidth()));
        waveformView.setParameters(startPos, endPos, offset, playPos);
        if (startPos != lastDisplayedStartPos) {
            startText.setText(formatTime(startPos));
            lastDisplayedStartPos = startPos;
        }
        if (endPos != lastDisplayedEndPos) {
            endText.setText(formatTime(endPos));
            lastDisplayedEndPos = endPos;
        }
        editPanel.setVisibility(View.VISIBLE);
    }

    private String formatTime(int pixels) {
        double seconds = waveformView.pixelsToSeconds(pixels);
        // The cast applies to seconds before the division, so minutes are whole. 75.5 s gives
        // "1:15.50", and the zero-padded width of 5 turns 5.5 s into "0:05.50".
        return String.format(Locale.US, "%d:%05.2f", (int) seconds / 60, seconds % 60);
    }

    /** A drag that starts on a marker (start on the upper half when both are near) moves it; any other drag scrolls. */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDragging = true;
                touchStartX = x;
                int pos = offset + (int) x;
                // Touch slop of 24 dp: at density 2, a marker within 48 px of the touch is
                // grabbed.
                int slop = (int) (24 * density);
                boolean nearStart = Math.abs(pos - startPos) <= slop;
                boolean nearEnd = Math.abs(pos - endPos) <= slop;
                // Tie-break example: markers at 100 and 120, slop 48 and a touch at 110 pick the
                // end marker when the touch is on the lower half of the view.
                touchMarker = nearStart && (!nearEnd || event.getY() < view.getHeight() / 2f) ? 1 : nearEnd ? 2 : 0;
                touchStartPos = touchMarker == 1 ? startPos : touchMarker == 2 ? endPos : offset;
                break;
            case MotionEvent.ACTION_MOVE:
                int moved = (int) (x - touchStartX);
                if (touchMarker == 1) {
                    // Start stays within 0 to endPos, so it can meet the end marker but never pass
                    // it.
                    startPos = Math.max(0, Math.min(touchStartPos + moved, endPos));
                } else if (touchMarker == 2) {
                    endPos = Math.max(startPos, Math.min(touchStartPos + moved, maxPos));
                } else {
                    // Dragging right lowers offset, so the waveform moves with the finger;
                    // updateDisplay then clamps the result.
                    offset = touchStartPos - moved;
                }
                updateDisplay();
                break;
            // UP, CANCEL and any other action end the drag.
            default:
                touchDragging = false;
        }
        // Returning true claims the gesture, so the view keeps receiving the MOVE and UP events
        // that follow DOWN.
        return true;
    }

    /** The song rows; a tap selects the row and loads its song (TrackSelectListener). */
    public static class MusicAdapter extends BaseAdapter {
        public final SongEditActivity activity;
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        public int selectedPosition = -1;

        public MusicAdapter(SongEditActivity activity) {
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return activity.musicList.size();
        }

        @Override
        public Object getItem(int position) {
            return activity.musicList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // A recycled row is reused as it is; otherwise song_item is inflated, and its root
            // must be a TextView for the cast to succeed.
            TextView row = (TextView) (view != null ? view
                    : LayoutInflater.from(activity).inflate(R.layout.song_item, parent, false));
            row.setText(activity.musicList.get(position).track_Title);
            // Selected rows get a partly transparent tint with alpha 0x55. Other rows are cleared,
            // since a recycled row may still carry an old color.
            row.setBackgroundColor(selectedItems.get(position) ? 0x552196f3 : Color.TRANSPARENT);
            // A new listener on every bind keeps the position right when a row view is reused for
            // another song.
            row.setOnClickListener(new TrackSelectListener(this, position));
            return row;
        }
    }
}
