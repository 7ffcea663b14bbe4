/*
 * Back button handler for the song editor that passes the tap to onBackPressed, as the system back
 * key would.
 */
package app.ui.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

public class SongEditBackListener implements View.OnClickListener {
    public final SongEditActivity activity;

    public SongEditBackListener(SongEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
