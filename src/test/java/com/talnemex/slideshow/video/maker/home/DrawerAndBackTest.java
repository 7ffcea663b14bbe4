/*
 * Drives MainActivity's toolbar drawer and its Back handling. What Back does depends on
 * checkrateus in RateusAppPrfs: while it is empty, Back shows a rate dialog whose buttons rate,
 * close or leave; once it reads rateus, Back shows an Exit alert instead. rateDialog() is the
 * shared entry point: it presses Back and returns the newest dialog after checking that it is
 * showing, and nextStarted() then reads what a button launched.
 */
package com.talnemex.slideshow.video.maker.home;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.ImageButton;
import android.widget.TextView;

import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowResolveInfo;

/** The drawer, and Back on home (rate dialog, then the exit dialog). */
public class DrawerAndBackTest extends HomeTestBase {
    private static final String PACKAGE = "com.talnemex.slideshow.video.maker";
    private MainActivity home;

    @Before
    public void openHome() {
        home = home();
    }

    private void tapHomeIcon() {
        // Taps the first ImageButton found in the toolbar's view tree, which these tests treat as
        // the home icon.
        find(home.toolbar, ImageButton.class, null).performClick();
    }

    private Dialog rateDialog() {
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void homeIconOpensDrawerBackClosesItAndSettingsItemOpensSettings() {
        // l(navigationView) is false before the tap and true after it; Back with the drawer open
        // only closes the drawer and does not finish the activity.
        assertFalse(home.drawerLayout.l(home.navigationView));
        tapHomeIcon();
        assertTrue(home.drawerLayout.l(home.navigationView));
        assertTrue(home.navigationView.isShown());
        home.onBackPressed();
        assertFalse(home.drawerLayout.l(home.navigationView));
        assertFalse(home.isFinishing());

        tapHomeIcon();
        // Drawer entries are matched by their visible text; choosing Settings starts
        // SettingActivity and closes the drawer.
        find(home.navigationView, TextView.class, "Settings").performClick();
        assertEquals(SettingActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertFalse(home.drawerLayout.l(home.navigationView));
        assertTrue(find(home.navigationView, TextView.class, "Check for update") != null);
    }

    @Test
    public void rateStoresTheChoiceAndOpensMarketElseWeb() {
        rateDialog().findViewById(R.id.btnrateus).performClick();
        assertEquals("rateus", prefs("RateusAppPrfs").getString("checkrateus", ""));
        assertEquals(Uri.parse("market://details?id=" + PACKAGE), nextStarted().getData());

        // Clearing the stored choice brings the rate dialog back on the next Back.
        prefs("RateusAppPrfs").edit().clear().commit();
        // With checkActivities on, Robolectric starts only intents that something resolves, so the
        // market link fails and the button must fall back to the http store URL, for which a
        // browser entry is registered.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + PACKAGE));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(web, ShadowResolveInfo.newResolveInfo("Browser", "browser"));
        rateDialog().findViewById(R.id.btnrateus).performClick();
        assertEquals(web.getData(), nextStarted().getData());
    }

    @Test
    public void closeOnlyDismissesAndLaterLeaves() {
        Dialog dialog = rateDialog();
        // Close dismisses the dialog without finishing or storing a choice; Later, pressed on a
        // second dialog, finishes the activity.
        dialog.findViewById(R.id.btn_dialog_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(home.isFinishing());
        assertEquals("", prefs("RateusAppPrfs").getString("checkrateus", ""));

        rateDialog().findViewById(R.id.btnlater).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void onceRatedBackAsksToExit() {
        // A stored rateus skips the rate dialog and leads straight to the Exit alert.
        prefs("RateusAppPrfs").edit().putString("checkrateus", "rateus").commit();
        home.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", shadowOf(exit).getTitle().toString());
        assertEquals("Are you sure you want to exit?", shadowOf(exit).getMessage().toString());
        // The negative button keeps the activity; idle runs the dismissal before the checks.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());

        home.onBackPressed();
        // The positive button finishes home once the looper has run its click work.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }
}
