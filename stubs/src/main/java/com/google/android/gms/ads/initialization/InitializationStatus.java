package com.google.android.gms.ads.initialization;

/** Plain stand-in for the Mobile Ads InitializationStatus. */
public interface InitializationStatus {
}
