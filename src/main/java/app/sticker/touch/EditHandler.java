/*
 * When a touch on this handler ends, passes the current sticker to openStickerEditor on the view's
 * listener; the listener must be a non-null StickerEditListener, or the call throws.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

import app.ads.sticker.TouchHandler;
import app.photoeditor.listeners.StickerEditListener;

public class EditHandler implements TouchHandler {
    @Override
    public void onDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        ((StickerEditListener) view.onStickerOperationListener).openStickerEditor(view.currentSticker);

    }

}
