/*
 * Checks ad placement on the home and settings screens and the app-open ad cycle, using activities
 * built through HomeTestBase.home(). The banner test compares the visibility of the placeholder
 * image and the banner view, first with loads succeeding and then after
 * MobileAds.setFailLoads(true). The foreground test takes the AppOpenManager from the
 * application's registered lifecycle callbacks, sends MainActivity to the background and back, and
 * steps the main looper so it can see the static isShowingAd flag turn true, then false, with a
 * new ad replacing the first.
 */
package com.talnemex.slideshow.video.maker.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.SettingActivity;
import com.talnemex.slideshow.video.maker.vm.model.AppOpenManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/** The banners, and the app-open ad on return to the foreground. */
public class AdsTest extends HomeTestBase {

    @Test
    public void loadedBannerReplacesPlaceholderOnHomeAndSettings() {
        MainActivity home = home();
        assertEquals(View.GONE, home.findViewById(R.id.img_bg).getVisibility());
        assertEquals(View.VISIBLE, home.bannerAdView.getVisibility());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, settings.adView.getVisibility());

        // From here loads fail, and the flag is set before home() so the new activity's banner
        // request sees it: the placeholder stays visible and the banner is hidden.
        MobileAds.setFailLoads(true);
        MainActivity noAd = home();
        assertEquals(View.VISIBLE, noAd.findViewById(R.id.img_bg).getVisibility());
        assertEquals(View.GONE, noAd.bannerAdView.getVisibility());
    }

    @Test
    public void returningToForegroundShowsTheLoadedAppOpenAdThenLoadsTheNext() {
        // The manager is found among the callbacks registered on the application, read through its
        // mActivityLifecycleCallbacks field; findFirst().get() throws NoSuchElementException if no
        // AppOpenManager was registered.
        List<?> callbacks = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mActivityLifecycleCallbacks");
        AppOpenManager manager = (AppOpenManager) callbacks.stream().filter(c -> c instanceof AppOpenManager).findFirst().get();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        // Runs pending main-looper work so the first app-open ad load completes before appOpenAd
        // is read.
        shadowOf(getMainLooper()).idle();
        Object first = manager.appOpenAd;
        assertNotNull(first);
        assertFalse(AppOpenManager.isShowingAd);

        // Pause and stop send the app to the background; idleFor advances the looper clock by one
        // second and runs what falls due before start() brings it back.
        home.pause().stop();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        home.start();
        boolean shown = false;
        // A full idle() would also run the ad's dismissal and clear the flag, so tasks are run one
        // at a time, at most 20, until isShowingAd is seen set.
        for (int i = 0; i < 20 && !shown; i++) {
            shadowOf(getMainLooper()).runOneTask();
            shown = AppOpenManager.isShowingAd;
        }
        assertTrue(shown);
        // Draining the rest closes the ad, clears the flag and leaves a freshly loaded ad that is
        // a different object from the first.
        shadowOf(getMainLooper()).idle();
        assertFalse(AppOpenManager.isShowingAd);
        assertNotNull(manager.appOpenAd);
        assertNotSame(first, manager.appOpenAd);
    }
}
