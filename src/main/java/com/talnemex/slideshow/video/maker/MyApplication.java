/*
 * Holds process-wide state for the slideshow flow. It keeps static screen sizes and ad flags, and
 * instance fields such as the image path lists, the chosen theme and the music, all reached
 * through the static instance. onCreate publishes that instance first, hands this object to a
 * selector singleton, starts ad initialization and creates the AppOpenManager. Until the
 * application has been created, instance is null.
 */
package com.talnemex.slideshow.video.maker;

import android.app.Application;
import android.content.Context;

import c.b.b.n_2;
import c.e.b.m2;

import com.talnemex.slideshow.video.maker.data.MusicData;
import com.talnemex.slideshow.video.maker.factory.PictureSelectorEngineImpl;
import com.talnemex.slideshow.video.maker.theme.data.model.Theme;
import com.talnemex.slideshow.video.maker.utils.ViewUtils;
import com.talnemex.slideshow.video.maker.vm.model.AppOpenManager;

import d.j.b.b.a.x.c_2;
import d.k.a.a.t.a;
import d.k.a.a.z.b_2;

import java.util.ArrayList;

public class MyApplication extends Application implements a, m2.b_2 {
    public static int screenHeight = 0;
    public static int screenWidth = 0;
    /** Side of the square video preview: the screen width, set by the home screen. */
    public static int screenSize = 0;
    public static MyApplication instance = null;
    public static boolean appOpenShown = false;
    public static boolean adShown = false;
    public static boolean imagesChanged = false;
    public MusicData musicData
            ;
    /**
     * Both image-count bounds start at Integer.MAX_VALUE, and nothing in this class lowers them.
     */
    public int minImageCount = Integer.MAX_VALUE;
    public int selectedIndex = -1;
    public boolean musicSelected = false;
    public int maxImageCount = Integer.MAX_VALUE;
    public float transitionScale = 3f;
    /**
     * The reference is final, so holders of it keep seeing the current paths; ImageEditActivity
     * reorders and replaces entries in this same list in place.
     */
    public final ArrayList<String> imagePaths = new ArrayList<>();
    public Theme theme = Theme.Mixer;
    public ArrayList<String> selectedPaths = new ArrayList<>();

    public b_2 a() {
        // Each call builds a fresh engine; none is cached here.
        return new PictureSelectorEngineImpl();
    }

    public String getCurrentTheme() {
        // Reads key current_theme from the private "theme" preferences, falling back to
        // Theme.Mixer's string form when nothing has been stored.
        return getSharedPreferences("theme", Context.MODE_PRIVATE).getString("current_theme", Theme.Mixer.toString());
    }

    public void setMusicData(MusicData musicData) {
        // Storing new music always clears musicSelected, so a caller has to set the flag again
        // afterwards if the choice should count as made.
        this.musicSelected = false;
        this.musicData = musicData;
    }

    public m2 getCameraXConfig() {
        return n_2.h();
    }

    public void onCreate() {
        super.onCreate();
        // Set before the remaining setup so that code running later in this method, and any
        // activity afterwards, can reach the application through instance.
        instance = this;

        d.k.a.a.t.b_2.c().k = this;

        ViewUtils.initializeAds(this, new c_2() {
            public void onInitializationComplete(d.j.b.b.a.x.b_2 initializationStatus) {
            }
        });
        new AppOpenManager(this);
    }

    public Context b() {
        return this;
    }
}
