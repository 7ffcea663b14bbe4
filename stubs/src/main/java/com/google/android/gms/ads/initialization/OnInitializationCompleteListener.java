package com.google.android.gms.ads.initialization;

/** Plain stand-in for the Mobile Ads OnInitializationCompleteListener. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus status);
}
