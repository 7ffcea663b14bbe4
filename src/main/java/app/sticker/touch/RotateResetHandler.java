/*
 * When a touch ends, rebuilds the view matrix from downMatrix, rotates it by minus the value
 * getRotation returns around view.center, and copies the result into the current sticker. A
 * current sticker must be set, since it is dereferenced.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import app.ads.sticker.TouchHandler;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

public class RotateResetHandler implements TouchHandler {
    @Override
    public void onDown(StickerView view, MotionEvent event) {
    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        view.matrix.set(view.downMatrix);
        view.matrix.postRotate(-view.getCurrentSticker().getRotation(), view.center.x, view.center.y);
        view.currentSticker.matrix.set(view.matrix);
    }

}
