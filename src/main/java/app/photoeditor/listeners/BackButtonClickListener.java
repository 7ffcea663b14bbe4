/*
 * Click handler that runs the ShareActivity's normal back navigation by calling its onBackPressed.
 */
package app.photoeditor.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.photoeditor.ShareActivity;

public class BackButtonClickListener implements View.OnClickListener {
    /**
     * The ShareActivity that created this listener; every click acts on it.
     */
    public final ShareActivity activity;

    public BackButtonClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onBackPressed();
    }
}
