/*
 * Scales and rotates the current sticker around view.center as the finger moves. onDown does
 * nothing. onUp only casts the view's listener to StickerEditListener, which throws
 * ClassCastException if the listener is of another type.
 */
package app.sticker.touch;

import android.view.MotionEvent;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

import app.ads.sticker.DrawableSticker;
import app.ads.sticker.Sticker;
import app.ads.sticker.TextSticker;
import app.ads.sticker.TouchHandler;
import app.photoeditor.listeners.StickerEditListener;

import java.util.Objects;

public class ScaleRotateHandler implements TouchHandler {
    @Override
    public void onDown(StickerView view, MotionEvent event) {

    }

    @Override
    public void onMove(StickerView view, MotionEvent event) {
        Sticker currentSticker = view.currentSticker;
        if (currentSticker != null) {
            boolean isDrawable = currentSticker instanceof DrawableSticker;
            DrawableSticker drawableSticker = null;
            if (isDrawable) {
                drawableSticker = (DrawableSticker) currentSticker;
            }
            // Text stickers keep their scale, drawable stickers keep their rotation
            float distance;
            if (currentSticker instanceof TextSticker) {
                distance = view.oldDistance;
            } else {
                distance = view.calculateDistance(view.center.x, view.center.y, event.getX(), event.getY());
            }
            float rotation = view.calculateAngle(view.center.x, view.center.y, event.getX(), event.getY());

            // The matrix restarts from downMatrix on every move, so changes are measured from the
            // gesture's start instead of piling up with each event.
            view.matrix.set(view.downMatrix);
            // The scale is the finger's distance from the center over oldDistance: with
            // oldDistance 100 and the finger now 150 away, both axes scale by 1.5. For text
            // stickers distance equals oldDistance, so the factor is 1.
            view.matrix.postScale(distance / view.oldDistance, distance / view.oldDistance, view.center.x, view.center.y);
            if (!isDrawable) {
                // The rotation is the change in angle since the gesture began; for example,
                // oldRotation 30 and rotation 75 turn the sticker by 45 around view.center.
                view.matrix.postRotate(rotation - view.oldRotation, view.center.x, view.center.y);
            }

            view.currentSticker.matrix.set(view.matrix);
        }
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            StickerView.OnStickerOperationListener listener = view.getOnStickerOperationListener();
            view.getCurrentSticker();
            Objects.requireNonNull((StickerEditListener) listener);
        }
    }
}
