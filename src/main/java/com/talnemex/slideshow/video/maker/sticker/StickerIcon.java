/*
 * Read by StickerView: position picks the corner pair in the sticker's mapped corners, tag decides
 * which sticker kinds show it, and iconEvent, set later, gets its touches.
 */
package com.talnemex.slideshow.video.maker.sticker;

import android.graphics.drawable.Drawable;

import app.ads.sticker.TouchHandler;

/** A corner icon of the selected sticker: position 0..3 = left-top, right-top, left-bottom, right-bottom. */
public class StickerIcon {
    public final Drawable drawable;
    public final int position;
    public final String tag;
    public TouchHandler iconEvent;

    public StickerIcon(Drawable drawable, int position, String tag) {
        this.drawable = drawable;
        this.position = position;
        this.tag = tag;
    }
}
