/*
 * Every call returns what ImageLoaderEngine.getInstance() gives, typed as the picker's
 * ImageEngine; the class holds no state.
 */
package com.talnemex.slideshow.video.maker.factory;

import com.luck.picture.lib.engine.ImageEngine;

import app.ads.engine.ImageLoaderEngine;

/** The picker engine factory the Application hands to the picture picker. */
public class PictureSelectorEngineImpl implements d.k.a.a.z.b_2 {
    @Override
    public ImageEngine a() {
        return ImageLoaderEngine.getInstance();
    }
}
