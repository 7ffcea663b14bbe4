/*
 * Click handler for the photo editor that keeps no state beyond the activity. A tap hides the
 * activity's add-sticker button and passes its sticker list wrapper to the activity's slideUp.
 */
package app.photoeditor.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class AddStickerClickListener implements View.OnClickListener {
    /**
     * Held only to reach the activity's public button, wrapper and slideUp.
     */
    public final EditImageActivity activity;

    public AddStickerClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Hides the add button first, then slides the sticker list wrapper up.
        this.activity.addStickerButton.setVisibility(View.GONE);
        this.activity.slideUp(this.activity.stickerListWrapper);
    }
}
