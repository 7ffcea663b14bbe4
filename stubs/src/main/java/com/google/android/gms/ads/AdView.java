package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import d.j.b.b.a.c_2;
import d.j.b.b.a.k_2;

/** Plain stand-in for the Mobile Ads banner view. */
public class AdView extends View {
    private c_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd: the listener set by then hears loaded (or failed). */
    public void a(AdRequest request) {
        MobileAds.answer(() -> {
            if (listener != null) listener.f();
        }, () -> {
            if (listener != null) listener.c(new k_2());
        });
    }
}
