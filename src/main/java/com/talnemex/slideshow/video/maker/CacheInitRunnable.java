package com.talnemex.slideshow.video.maker;

import c.s.h0.a;

public class CacheInitRunnable implements Runnable {

    private final MainActivity mainActivity;

    public CacheInitRunnable(MainActivity slideshowVideo) {
        this.mainActivity = slideshowVideo;
    }

    @Override
    public void run() {
        // Runs on a background thread via AsyncTask.execute, called once per install.
        a.h(mainActivity.activity, "alphabet");
        a.h(mainActivity.activity, "birthdaytext");

    }
}
