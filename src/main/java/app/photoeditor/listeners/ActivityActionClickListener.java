/*
 * Click handler that leaves the editor by passing its EditImageActivity to the static
 * EditImageActivity.superOnBackPressed instead of calling the activity's own onBackPressed.
 */
package app.photoeditor.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class ActivityActionClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public ActivityActionClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        EditImageActivity.superOnBackPressed(this.activity);
    }
}
