/*
 * When a touch on this handler ends, removes the view's current sticker from its list, hides the
 * activity's sticker alpha seek bar, clears currentSticker and redraws. onDown and onMove do
 * nothing.
 */
package app.sticker.touch;

import android.view.MotionEvent;
import android.view.View;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

import app.ads.sticker.Sticker;
import app.ads.sticker.TouchHandler;
import app.photoeditor.listeners.StickerEditListener;

public class DeleteHandler implements TouchHandler {
    @Override
    public void onDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        Sticker removeSticker = view.currentSticker;

        // If there is no current sticker, or it is no longer in the list, contains fails and
        // nothing changes, not even a redraw.
        if (view.stickers.contains(removeSticker)) {
            view.stickers.remove(removeSticker);
            if (view.onStickerOperationListener != null) {

                ((StickerEditListener) view.onStickerOperationListener).activity.stickerAlphaSeekBar.setVisibility(View.GONE);
            }
            if (view.currentSticker == removeSticker) {
                view.currentSticker = null;
            }

            view.invalidate();
        }
    }

}
