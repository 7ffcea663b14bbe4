/*
 * Drives the settings screen under Robolectric, building a fresh, fully set up SettingActivity for
 * each check through settings(). Rows are found by their visible label, and the tap goes to the
 * label's parent view. choices() opens a row's list dialog, asserts which item is preselected and
 * returns the list for a new pick, so one call both checks the stored choice and makes the next
 * one. The tests cover the texts shown on opening, the two exits, the choices read back by a
 * second activity and from the shared preferences, and the intents the link rows start.
 */
package com.talnemex.slideshow.video.maker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.ads.util.DialogUtils;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The settings screen, its choices under one key, its links and its back paths. */
public class SettingsTest extends HomeTestBase {

    /**
     * Each call builds, creates, starts and resumes a new activity, so a second call reads the
     * preferences as the first activity left them.
     */
    private static SettingActivity settings() {
        return Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    /** Taps the row (wired by android:onClick) that holds this label. */
    private static void tapRow(SettingActivity s, String label) {
        ((View) find(root(s), TextView.class, label).getParent()).performClick();
    }

    /**
     * The dialog is taken as the latest alert dialog, so it must be the one the tap just opened;
     * the checked position is asserted before the list is handed back.
     */
    private static ListView choices(SettingActivity s, String row, int expectChecked) {
        tapRow(s, row);
        ListView list = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals(expectChecked, list.getCheckedItemPosition());
        return list;
    }

    @Test
    public void showsVersionSavePathStoredChoicesAndBackLeaves() {
        SettingActivity s = settings();
        assertEquals("Setting", ((TextView) s.findViewById(R.id.txtToolbarTitle)).getText());
        assertEquals("Version 1.5", s.txtVersion.getText().toString());
        File dir = new File(Environment.getExternalStorageDirectory(), "Video Maker");
        // The shown path is the folder's absolute path followed by a slash.
        assertEquals(dir.getAbsolutePath() + "/", s.txtSavePath.getText().toString());
        // Once the screen has opened, the folder exists as a directory.
        assertTrue(dir.isDirectory());
        assertEquals("1024", s.txtPhotoSize.getText().toString());
        assertEquals(".jpg", s.txtPhotoFormat.getText().toString());
        // Without mounted storage the screen still opens, with no save path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        // A new activity is built so that the removed state is read while it is created; s keeps
        // the text it already had.
        assertEquals("", settings().txtSavePath.getText().toString());
        // With no label given, the toolbar's ImageButton is matched, and tapping it finishes the
        // activity.
        find(s.findViewById(R.id.toolbar), ImageButton.class, null).performClick();
        assertTrue(s.isFinishing());
        // A second activity checks the system back path, because s is already finishing.
        SettingActivity t = settings();
        t.onBackPressed();
        assertTrue(t.isFinishing());
    }

    @Test
    public void formatAndSizeAreStoredAndReadBackUnderOneKey() {
        SettingActivity s = settings();
        // Item 0 is the stored default; item 1 of the format list is .png, as both the toast and
        // the label then show.
        choices(s, "Photo Format", 0).performItemClick(null, 1, 1);
        assertEquals("Set Photo Format .png", ShadowToast.getTextOfLatestToast());
        assertEquals(".png", s.txtPhotoFormat.getText().toString());
        choices(s, "Photo Size", 0).performItemClick(null, 1, 1);
        assertEquals("Set Photo Size 720.", ShadowToast.getTextOfLatestToast());
        assertEquals("720", s.txtPhotoSize.getText().toString());
        // Picking an item also closes the dialog.
        assertTrue(!ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // The editor reads the format under the same key.
        assertEquals(".png", prefs("MyAppPrfs").getString(DialogUtils.PHOTO_FORMAT_KEY, ".jpg"));
        // A new activity reads both values back, and its dialogs now preselect item 1, the stored
        // choices.
        SettingActivity again = settings();
        assertEquals(".png", again.txtPhotoFormat.getText().toString());
        assertEquals("720", again.txtPhotoSize.getText().toString());
        choices(again, "Photo Format", 1);
        choices(again, "Photo Size", 1);
    }

    @Test
    public void linksStartTheirIntents() {
        SettingActivity s = settings();
        tapRow(s, "More Apps");
        // More Apps opens the URI held in the more_apps string resource.
        assertEquals(Uri.parse(s.getString(R.string.more_apps)), nextStarted().getData());
        tapRow(s, "Rate Us");
        // Rate Us and Check Update both open the store page for this package.
        assertEquals("market://details?id=" + s.getPackageName(), nextStarted().getDataString());
        tapRow(s, "Check Update");
        assertEquals("market://details?id=" + s.getPackageName(), nextStarted().getDataString());
        tapRow(s, "Share App");
        // Share App starts a chooser; the share itself is in its EXTRA_INTENT, as plain text that
        // holds the store link.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=" + s.getPackageName()));
    }
}
