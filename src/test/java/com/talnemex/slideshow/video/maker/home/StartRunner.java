/*
 * Follows the app's launch the way a device would, printing each step and saving a screenshot.
 * launchToHome resolves the launch intent from the package manager and builds that activity with
 * show(). It then loops: advance the main looper half a second, take the next started intent,
 * build its activity, and stop at a MainActivity or after 40 steps. start() waits for the
 * more-apps grid adapter, prints the home screen's state, then draws the window's decor view into
 * a bitmap of its own size and writes it as a PNG. StartTest reuses launchToHome with a stream
 * that discards the output.
 */
package com.talnemex.slideshow.video.maker.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;

import com.dwi.lib.models.Application;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.time.Duration;

/**
 * The app's start (run by {@code ./start}): the manifest's launcher activity with the manifest's
 * Application, the splash's timer and interstitial, then the home screen, printed and saved as
 * target/home-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRunner {

    /** Launches the MAIN/LAUNCHER activity and follows the screens it starts to MainActivity. */
    static MainActivity launchToHome(PrintStream out) throws Exception {
        // This is the Application built from the manifest, and printing its class shows which one
        // ran.
        android.app.Application app = RuntimeEnvironment.getApplication();
        out.println("Application: " + app.getClass().getName());
        Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()), out);
        boolean adLoaded = false;
        // Each step is 500 ms of looper time, so the 40-step limit allows 20 s, well past the
        // splash's 5 s timer.
        for (int step = 0; !(screen instanceof MainActivity); step++) {
            assertTrue("stuck on " + screen, step < 40);
            // adLoaded makes this message print only once, on the first step where the splash
            // holds an ad.
            if (!adLoaded && screen instanceof SplashScreenActivity && ((SplashScreenActivity) screen).interstitialAd != null) {
                adLoaded = true;
                out.println("  interstitial loaded; splash timer running (5 s)");
            }
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
            // Only one started intent is taken per step; a step with none keeps the current screen
            // and idles again.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                // Only the splash's hand-off carries this extra, and its value says whether an
                // interstitial was shown.
                if (next.hasExtra("isAdsLoadInterstitial")) {
                    out.println(next.getBooleanExtra("isAdsLoadInterstitial", false)
                            ? "  interstitial shown and dismissed" : "  no interstitial loaded");
                }
                screen = show(next, out);
            }
        }
        return (MainActivity) screen;
    }

    private static Activity show(Intent intent, PrintStream out) throws ClassNotFoundException {
        // The class named by the intent's component is loaded and built with that same intent, so
        // the new activity sees the extras it was sent.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        out.println("Screen: " + type.getSimpleName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void start() throws Exception {
        MainActivity home = launchToHome(System.out);
        // The loop sleeps real time between looper drains because the adapter may be set from
        // another thread: at most 100 tries of 50 ms, about 5 s. If the adapter never arrives, the
        // list prints as none.
        for (int i = 0; i < 100 && home.moreAppGrid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        StringBuilder apps = new StringBuilder();
        ListAdapter grid = home.moreAppGrid.getAdapter();
        for (int i = 0; grid != null && i < grid.getCount(); i++) {
            apps.append(i == 0 ? "" : ", ").append(((Application) grid.getItem(i)).getAppName());
        }
        // A visible banner prints as loaded; anything else prints as the placeholder.
        System.out.println("  toolbar title: " + home.toolbarTitle.getText()
                + "\n  buttons: " + home.videoButton.getContentDescription() + ", " + home.editorButton.getContentDescription()
                + ", " + home.galleryButton.getContentDescription()
                + "\n  drawer: " + (home.drawerLayout.l(home.navigationView) ? "open" : "closed")
                + "\n  banner: " + (home.bannerAdView.getVisibility() == View.VISIBLE ? "loaded" : "placeholder")
                + "\n  more apps: " + (apps.length() == 0 ? "(none: promo server not reached)" : apps));
        View decor = home.getWindow().getDecorView();
        // The w360dp-h640dp-xhdpi qualifiers give a 720 by 1280 pixel screen, since xhdpi is two
        // pixels per dp, and the bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // NATIVE graphics mode makes this draw real pixels.
        decor.draw(new Canvas(bitmap));
        // The relative path puts the file under target in the working directory; the quality of
        // 100 is ignored because PNG is lossless.
        File png = new File("target/home-screen.png");
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Home screen PNG: " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }
}
