/*
 * Passes the "alphabet" and then the "birthdaytext" sticker packs to AppUtils.installStickerPack,
 * using the activity held by the given MainActivity, which runs this off the UI thread on first
 * launch.
 */
package com.talnemex.slideshow.video.maker;

import com.talnemex.slideshow.video.maker.utils.AppUtils;

public class CacheInitRunnable implements Runnable {

    private final MainActivity mainActivity;

    public CacheInitRunnable(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void run() {
        AppUtils.installStickerPack(mainActivity.activity, "alphabet");
        AppUtils.installStickerPack(mainActivity.activity, "birthdaytext");

    }
}
