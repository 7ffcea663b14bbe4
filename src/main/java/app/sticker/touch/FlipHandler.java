/*
 * Mirrors the current sticker horizontally when a touch ends and toggles its flipped flag; without
 * a current sticker nothing happens.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

import app.ads.sticker.Sticker;
import app.ads.sticker.TouchHandler;
import app.photoeditor.listeners.StickerEditListener;

public class FlipHandler implements TouchHandler {
    @Override
    public void onDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        Sticker sticker = view.currentSticker;
        if (sticker != null) {
            sticker.updateCenter(view.center);
            // updateCenter runs first, so the pivot is read after it. preScale applies the mirror
            // before the sticker's existing transform, about the vertical line through
            // view.center: with a center x of 100, a point at 130 maps to 70.
            sticker.matrix.preScale(-1, 1, view.center.x, view.center.y);
            // Toggled rather than set, so two flips bring both the matrix mirror and the flag back
            // to where they started.
            sticker.flipped = !sticker.flipped;
            if (view.onStickerOperationListener != null) {
                StickerEditListener listener = (StickerEditListener) view.onStickerOperationListener;
            }
            view.invalidate();
        }
    }

}
