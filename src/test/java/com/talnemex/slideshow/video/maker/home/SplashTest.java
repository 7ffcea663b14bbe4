/*
 * Checks the splash screen's fixed five-second wait by advancing the main looper's clock in steps.
 * When the ad loads, it is ready by four seconds, yet home opens only at five, and the ad
 * reference is then cleared. With MobileAds.setFailLoads(true), the same timer still opens home,
 * this time with the extra false, and the splash finishes.
 */
package com.talnemex.slideshow.video.maker.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.WindowManager;

import com.google.android.gms.ads.MobileAds;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.SplashScreenActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/** The splash's 5 s timer with and without a loaded interstitial. */
public class SplashTest extends HomeTestBase {

    @Test
    public void loadedInterstitialShowsAfterFiveSecondsThenHomeOpensInFreshTask() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // At four seconds the ad is loaded but nothing has started, which shows the hand-off waits
        // for the timer rather than for the load.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNotNull(splash.interstitialAd);
        assertNull(nextStarted());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("isAdsLoadInterstitial", false));
        // These two flags make home the root of a new task, so back from home cannot return to the
        // splash.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertNull(splash.interstitialAd);
    }

    @Test
    public void failedLoadOpensHomeAfterFiveSecondsAndFinishes() {
        // This is set before the activity is built, so its load request fails.
        MobileAds.setFailLoads(true);
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The default here is true, so a missing extra would also fail the check.
        assertFalse(home.getBooleanExtra("isAdsLoadInterstitial", true));
        assertTrue(splash.isFinishing());
    }
}
