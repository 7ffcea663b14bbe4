/*
 * Runnable that passes the editor's adjust, filter, sticker and text layouts to its slideDown in
 * that order, so one post handles all four panels.
 */
package app.photoeditor.listeners;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public final class SlideDownRunnable implements Runnable {
    public final EditImageActivity activity;

    public SlideDownRunnable(EditImageActivity activity) {
        this.activity = activity;
    }

    public final void run() {
        this.activity.slideDown(this.activity.adjustLayout);
        this.activity.slideDown(this.activity.filterLayout);
        this.activity.slideDown(this.activity.stickerLayout);
        this.activity.slideDown(this.activity.textLayout);
    }

}
