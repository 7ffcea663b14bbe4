/*
 * Interface for corner-icon actions. Each handler receives the StickerView and the MotionEvent of
 * one phase of that touch.
 */
package app.ads.sticker;

import android.view.MotionEvent;

import com.talnemex.slideshow.video.maker.sticker.StickerView;

/** What a sticker's corner icon does with the touch that starts on it. */
public interface TouchHandler {
    void onDown(StickerView view, MotionEvent event);

    void onMove(StickerView view, MotionEvent event);

    void onUp(StickerView view, MotionEvent event);
}
