/*
 * Dialog button handler that closes the song editor by finishing the activity, whichever button it
 * is attached to.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.talnemex.slideshow.video.maker.UI.SongEditActivity;

public class SongEditFinishListener implements DialogInterface.OnClickListener {
    public final SongEditActivity activity;

    public SongEditFinishListener(SongEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        activity.finish();
    }
}
