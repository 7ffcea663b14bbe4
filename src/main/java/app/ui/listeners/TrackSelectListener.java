/*
 * Row click handler in the song list. It marks only this row as selected and calls onPlay(-1).
 * When the row differs from the last selected one, it also switches the activity's musicData and
 * trackPath and reloads the track.
 */
package app.ui.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

public class TrackSelectListener implements View.OnClickListener {

    public final SongEditActivity.MusicAdapter adapter;
    public final int position;

    public TrackSelectListener(SongEditActivity.MusicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        adapter.selectedItems.clear();
        adapter.selectedItems.put(position, true);
        adapter.activity.onPlay(-1);
        // Tapping the row that is already selected skips the reload.
        if (adapter.selectedPosition != position) {
            adapter.activity.musicData = adapter.activity.musicList.get(position);
            adapter.activity.trackPath = adapter.activity.musicData.getTrack_data();
            SongEditActivity.loadTrack(adapter.activity);
        }
        adapter.selectedPosition = position;
        // Read by SoundLoadThread's waveform step, which then starts playback from the selection
        // start.
        adapter.activity.playAfterLoad = true;
        adapter.notifyDataSetChanged();
    }
}
