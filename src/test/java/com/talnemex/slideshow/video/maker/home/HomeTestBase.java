/*
 * Shared setup and helpers for the home-screen Robolectric tests. Each test starts with a default
 * promo.server and mounted external storage, and subclasses that need a live server replace the
 * property in their own @Before. The helpers build a fully set-up MainActivity, pump the main
 * looper while background work completes, read started intents and preferences, and search a view
 * tree by type and text.
 */
package com.talnemex.slideshow.video.maker.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnemex.slideshow.video.maker.MainActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.function.BooleanSupplier;

/** Shared helpers of the home-screen tests. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {

    /** The promo server is off and the storage mounted, unless a test says otherwise. */
    @Before
    public void promoServerOffStorageMounted() {
        System.setProperty("promo.server", "http://127.0.0.1:1/");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    static MainActivity home() {
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views and listeners exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (background work may feed it). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 rounds of 20 ms, about ten seconds, before failing; idle() comes first
        // in each round so posted results are handled before the check.
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached");
    }

    static Intent nextStarted() {
        // Removes and returns the oldest started intent, or null when none is left, which tests
        // use to show that nothing was started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE, the same file the app reads by that name.
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** The first view under root of that class, or showing that text. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(View root, Class<T> type, String text) {
        // The search is depth-first, checking a parent before its children; with a null text only
        // the class matters, otherwise the view is read as a TextView and its text must match
        // exactly.
        if (type.isInstance(root) && (text == null || text.contentEquals(((TextView) root).getText()))) {
            return (T) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Returns null when nothing in the subtree matches.
        return null;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }
}
