/*
 * Shared helpers that put real media on disk and carry out, inside the test, the work the system
 * would do for the screens. pickPhotos fills MyApplication.instance.imagePaths with solid-colour
 * JPEGs and sets the screen size, so every test calls it before opening a screen. await pumps the
 * main looper while background threads post to it. render starts the frame service the theme
 * screen asked for and waits for its output. All media comes from running the ffmpeg binary as a
 * process, so it must be on the path.
 */
package com.talnemex.slideshow.video.maker.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import app.video.util.common.FileStorage;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.vm.service.ServiceAnim;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Media the video tests make with Debian's ffmpeg, and the steps the device would take for them. */
final class VideoTestMedia {
    /** Colours of the test photos, in order: red, blue, green, yellow. */
    static final int[] COLOURS = {0xff0000, 0x0000ff, 0x00ff00, 0xffff00};

    static void ffmpeg(String... args) throws Exception {
        // -v error keeps ffmpeg quiet except for failures, and -y overwrites existing outputs, so
        // repeated runs can reuse the same paths.
        ArrayList<String> command = new ArrayList<>(java.util.List.of("ffmpeg", "-v", "error", "-y"));
        command.addAll(java.util.List.of(args));
        // inheritIO sends ffmpeg's error text to the test output; a non-zero exit fails the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** n landscape photos of one colour each, picked as the home screen picks them. */
    static ArrayList<String> pickPhotos(int n) throws Exception {
        File dir = Files.createTempDirectory("photos").toFile();
        MyApplication app = MyApplication.instance;
        // Cleared first, so paths from an earlier test never carry over.
        app.imagePaths.clear();
        for (int i = 0; i < n; i++) {
            File photo = new File(dir, "photo" + i + ".jpg");
            // n is limited to 4 by the length of COLOURS. Photo i gets colour i, so the colours
            // the tests expect follow pick order.
            ffmpeg("-f", "lavfi", "-i", String.format("color=c=0x%06x:s=640x400", COLOURS[i]), "-frames:v", "1", photo.getPath());
            app.imagePaths.add(photo.getPath());
        }
        // 320 wide by 480 high; the theme screen sizes its square preview card from this width.
        MyApplication.screenSize = MyApplication.screenWidth = 320;
        MyApplication.screenHeight = 480;
        // The theme music copy is registered as 8 s long so the shadow player can prepare it.
        known(new File(FileStorage.tempMusicDir, "temp.mp3"), 8000);
        return new ArrayList<>(app.imagePaths);
    }

    /** Tells the (shadow) media player the file's length, as a device would read it. */
    static void known(File file, int ms) {
        // The shadow player looks media info up by data source, so the key must come from the same
        // path the app sets.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(file.getPath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
    }

    /** Runs the main looper until done holds (background threads post to it meanwhile). */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 3000 rounds of 10 ms, about 30 s, before the final assert fails.
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Runs the ServiceAnim start the screen asked for, as the system would, and waits for its frames. */
    static Intent render(int frames) throws InterruptedException {
        // getNextStartedService removes the intent, so a second render needs a fresh start request
        // from the screen.
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ServiceAnim.class.getName(), start.getComponent().getClassName());
        // startCommand with flags 0 and start id 1 runs onStartCommand as the system would.
        Robolectric.buildService(ServiceAnim.class, start).create().startCommand(0, 1);
        // The wait ends once selectedPaths holds the expected number of frame paths.
        await(() -> MyApplication.instance.selectedPaths.size() == frames);
        return start;
    }

    private VideoTestMedia() {
    }
}
