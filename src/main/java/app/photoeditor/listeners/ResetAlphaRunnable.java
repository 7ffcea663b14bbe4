/*
 * Runnable that sets the editor's adjust, filter, sticker and text layouts back to full opacity
 * (alpha 1.0) each time it runs.
 */
package app.photoeditor.listeners;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public final class ResetAlphaRunnable implements Runnable {
    public final EditImageActivity activity;

    public ResetAlphaRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.adjustLayout.setAlpha(1.0F);
        this.activity.filterLayout.setAlpha(1.0F);
        this.activity.stickerLayout.setAlpha(1.0F);
        this.activity.textLayout.setAlpha(1.0F);
    }

}
