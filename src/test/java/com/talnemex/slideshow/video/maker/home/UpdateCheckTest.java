/*
 * Tests the drawer's version check on MainActivity. The first test points the HTTPS proxy at port
 * 1 on the loopback address so the store fetch fails, and expects the progress dialog, then the
 * not-available alert. The @After method clears both properties so that later tests fetch
 * normally. The second test skips the network by calling VersionCheckTask.onPostExecute with a
 * version string, covering the newer-version dialog, whose OK clears the share-ads key, and the
 * equal-version message.
 */
package com.talnemex.slideshow.video.maker.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import app.ads.util.DialogUtils;

import com.talnemex.slideshow.video.maker.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

/** The drawer's update check; the store page is unreachable here (its proxy is a closed local port). */
public class UpdateCheckTest extends HomeTestBase {

    @After
    public void noProxy() {
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    private static String message(AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }

    @Test
    public void checkShowsProgressThenNotAvailable() throws Exception {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "1");
        MainActivity home = home();
        find(home.navigationView, TextView.class, "Check for update").performClick();
        assertTrue(home.progressDialog.isShowing());
        assertEquals("1.5", home.currentVersion);
        idleUntil(() -> !home.progressDialog.isShowing());
        assertEquals("App is Not Available in Play store.", message(ShadowAlertDialog.getLatestAlertDialog()));
    }

    @Test
    public void newerVersionOffersUpdateAndOkClearsShareAds() {
        MainActivity home = home();
        home.currentVersion = "1.5";
        prefs("MyAppPrfs").edit().putString(DialogUtils.KEY_SHARE_ADS, DialogUtils.SHARE_ADS_DONE).commit();
        // onPostExecute gets the latest version directly, as if fetched; 1.6 against the current
        // 1.5 counts as newer.
        home.new VersionCheckTask(null).onPostExecute("1.6");
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(message(update).contains("(Current: 1.5 Latest: 1.6)"));
        update.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The key now holds an empty string; the default x would show if the key had been removed
        // instead.
        assertEquals("", prefs("MyAppPrfs").getString(DialogUtils.KEY_SHARE_ADS, "x"));

        // Equal versions give the up-to-date message and leave the activity running.
        home.new VersionCheckTask(null).onPostExecute("1.5");
        assertEquals("App is up to date.", message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(home.isFinishing());
    }
}
