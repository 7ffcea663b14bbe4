package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.engine.ImageEngine;

/**
 * Stand-in for PictureSelector's PictureSelectionModel: keeps the options the picker uses (engine,
 * counts, columns, single mode); the style options are accepted and left alone.
 */
public class PictureSelectionModel {
    /** The selection the picker screen serves. */
    static PictureSelectionModel current;

    private final Activity activity;
    ImageEngine engine;
    int minSelectNum = 1;
    int maxSelectNum = 9;
    int spanCount = 4;
    int selectionMode = 2;
    boolean singleDirectReturn;
    d.k.a.a.b0.f_2<d.k.a.a.a0.a> listener;

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel imageEngine(ImageEngine engine) {
        this.engine = engine;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int n) {
        maxSelectNum = n;
        return this;
    }

    public PictureSelectionModel minSelectNum(int n) {
        minSelectNum = n;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int n) {
        spanCount = n;
        return this;
    }

    /** 1 = single, 2 = multiple. */
    public PictureSelectionModel selectionMode(int mode) {
        selectionMode = mode;
        return this;
    }

    public PictureSelectionModel isSingleDirectReturn(boolean b) {
        singleDirectReturn = b;
        return this;
    }

    /** Opens the picker; the picked files go to the listener's b(List), back to its a(). */
    public void forResult(d.k.a.a.b0.f_2<d.k.a.a.a0.a> listener) {
        this.listener = listener;
        current = this;
        activity.startActivity(new Intent(activity, PictureSelectorActivity.class));
    }

    public PictureSelectionModel setPictureUIStyle(d.k.a.a.f0.a style) {
        return this;
    }

    public PictureSelectionModel setPictureWindowAnimationStyle(d.k.a.a.f0.b_2 style) {
        return this;
    }

    public PictureSelectionModel isWeChatStyle(boolean b) {
        return this;
    }

    public PictureSelectionModel isUseCustomCamera(boolean b) {
        return this;
    }

    public PictureSelectionModel setLanguage(int language) {
        return this;
    }

    public PictureSelectionModel isPageStrategy(boolean b) {
        return this;
    }

    public PictureSelectionModel setRecyclerAnimationMode(int mode) {
        return this;
    }

    public PictureSelectionModel isWithVideoImage(boolean b) {
        return this;
    }

    public PictureSelectionModel isMaxSelectEnabledMask(boolean b) {
        return this;
    }

    public PictureSelectionModel setCaptureLoadingColor(int color) {
        return this;
    }

    public PictureSelectionModel maxVideoSelectNum(int n) {
        return this;
    }

    public PictureSelectionModel isReturnEmpty(boolean b) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeWH(boolean b) {
        return this;
    }

    public PictureSelectionModel closeAndroidQChangeVideoWH(boolean b) {
        return this;
    }

    public PictureSelectionModel isAndroidQTransform(boolean b) {
        return this;
    }

    public PictureSelectionModel setRequestedOrientation(int orientation) {
        return this;
    }

    public PictureSelectionModel isOriginalImageControl(boolean b) {
        return this;
    }

    public PictureSelectionModel isPreviewImage(boolean b) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean b) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean b) {
        return this;
    }

    public PictureSelectionModel cutOutQuality(int quality) {
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int kb) {
        return this;
    }
}
