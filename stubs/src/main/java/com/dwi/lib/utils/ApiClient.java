package com.dwi.lib.utils;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Stand-in for the cross-promotion client's ApiClient: Retrofit with Gson; the server is the local
 * stand-in at the system property {@code promo.server} (default http://127.0.0.1:8765/). Callbacks
 * run on the main thread, as on a device.
 */
public class ApiClient {
    public static Retrofit getSkylightClient() {
        Handler main = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("promo.server", "http://127.0.0.1:8765/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(main::post)
                .build();
    }
}
