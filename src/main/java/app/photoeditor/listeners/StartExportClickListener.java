/*
 * Click handler that starts saving the edited image by building a new inner SaveImageTask bound to
 * the editor activity and executing it.
 */
package app.photoeditor.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class StartExportClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public StartExportClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Each click creates a fresh task, so repeated taps start separate saves.
        this.activity.new SaveImageTask().execute();
    }
}
