/*
 * Exercises the finished-video screen with a two-second MP4 that ffmpeg writes into
 * FileStorage.moviesDir, handed in through the videourl extra as the maker does. The single test
 * covers four areas: playback taps and looping through the shadow VideoView, the banner and the
 * more-apps grid seeded through DatabaseHelper, the five share buttons, and the home menu that
 * clears imagePaths. A second instance then checks Back on its own. Each started intent is popped
 * with getNextStartedActivity, so the checks follow click order.
 */
package com.talnemex.slideshow.video.maker.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;
import app.ads.util.DatabaseHelper;
import app.video.util.common.FileStorage;
import com.dwi.lib.models.Application;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The result screen with a real MP4 in the movies folder: play, pause, loop, shares, banner, more apps, home, back. */
@RunWith(RobolectricTestRunner.class)
public class SaveVideoFileActivityTest {

    private static SaveVideoFileActivity open(File video) {
        SaveVideoFileActivity activity = Robolectric.buildActivity(SaveVideoFileActivity.class,
                new Intent().putExtra("videourl", video.getPath())).setup().get();
        // Idling runs work posted during setup, such as starting playback, before the test reads
        // player state.
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at (5, 5) inside the view; the pause check right after shows
        // the screen reacts to the down event alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    }

    @Test
    public void resultPlaysLoopsPausesAndSharesTheMp4() throws Exception {
        File video = new File(FileStorage.moviesDir, "Video_result.mp4");
        // testsrc and sine are lavfi generators; -shortest ends the file with the shorter stream,
        // so both streams last 2 s.
        VideoTestMedia.ffmpeg("-f", "lavfi", "-i", "testsrc=s=320x320:d=2", "-f", "lavfi", "-i", "sine=d=2",
                "-pix_fmt", "yuv420p", "-shortest", video.getPath());
        Application other = new Application();
        other.setAppName("Other app");
        other.setAppUrl("market://details?id=other.app");
        // One share ad in the database gives the more-apps grid exactly one entry below.
        new DatabaseHelper(MyApplication.instance).insertShareAd(other);
        // A path is added so the home action has something to clear.
        MyApplication.instance.imagePaths.add("photo.jpg");

        SaveVideoFileActivity activity = open(video);
        VideoView player = activity.videoView;
        assertEquals(video.getPath(), shadowOf(player).getVideoURIString());
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        assertEquals(1, activity.moreAppGrid.getAdapter().getCount());

        // A tap pauses and shows the controls, another resumes and hides them 2 s later.
        touch(player);
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, activity.playingStatus.getVisibility());
        assertEquals(R.drawable.ic_start_, shadowOf(activity.playPauseButton.getDrawable()).getCreatedFromResId());
        // Firing the completion listener directly makes the clip end; playback starts again, which
        // is the loop.
        shadowOf(player).getOnCompletionListener().onCompletion(null);
        assertTrue(player.isPlaying());
        // Pausing the player directly makes the next tap a resume instead of a pause.
        player.pause();
        touch(player);
        assertTrue(player.isPlaying());
        // The controls hide only after the 2 s delay has run on the looper clock.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, activity.playingStatus.getVisibility());

        // The file's raw bytes are compared with what each share URI reads back through the
        // content resolver.
        byte[] bytes = Files.readAllBytes(video.toPath());
        int[] buttons = {R.id.btnWhatsapp, R.id.btnFacebook, R.id.btnInstagram, R.id.btnYoutube, R.id.btnShare};
        // null is for the general Share button, whose intent names no target package.
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android", "com.google.android.youtube", null};
        for (int i = 0; i < buttons.length; i++) {
            activity.findViewById(buttons[i]).performClick();
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals("video/*", share.getType());
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));
            Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
            // Every share sends a content provider URI with read permission granted, never a file
            // path.
            assertEquals("com.talnemex.slideshow.video.maker.provider", uri.getAuthority());
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                assertArrayEquals(bytes, in.readAllBytes());
            }
            assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            assertEquals(packages[i], share.getPackage());
        }

        shadowOf(activity).clickMenuItem(R.id.menu_home);
        // Home empties the picked photo list, then returns to MainActivity with CLEAR_TOP and
        // finishes.
        assertTrue(MyApplication.instance.imagePaths.isEmpty());
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        // A fresh instance tests Back alone, since the first one is already finishing.
        SaveVideoFileActivity again = open(video);
        again.onBackPressed();
        assertTrue(again.isFinishing());
    }
}
