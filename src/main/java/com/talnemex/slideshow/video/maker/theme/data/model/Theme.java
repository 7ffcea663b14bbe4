/*
 * Each constant stores only the raw resource id of its music, passed to the private constructor;
 * the set of themes is fixed at compile time.
 */
package com.talnemex.slideshow.video.maker.theme.data.model;

import com.talnemex.slideshow.video.maker.R;

/**
 * Slideshow themes: each names the transition ServiceAnim draws between two photos and the music
 * that plays with it.
 */
public enum Theme {
    Mixer(R.raw.theme_mixer),
    Slide(R.raw.theme_slide),
    Zoom(R.raw.theme_zoom),
    Wipe(R.raw.theme_wipe);

    private final int musicResId;

    Theme(int musicResId) {
        this.musicResId = musicResId;
    }

    /** The raw resource of this theme's music. */
    public int getMusicResId() {
        return musicResId;
    }
}
