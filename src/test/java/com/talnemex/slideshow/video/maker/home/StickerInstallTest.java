/*
 * Checks that the first home start copies the bundled sticker packs into the app's files folder
 * and records firstLaunch as false in myPref. A later start then leaves an emptied pack empty.
 */
package com.talnemex.slideshow.video.maker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.utils.AppUtils;

import org.junit.Test;

import java.io.File;
import java.util.List;

/** The first launch installs the bundled sticker packs where the editor lists them; later launches do not. */
public class StickerInstallTest extends HomeTestBase {

    @Test
    public void firstLaunchInstallsBundledPacksOnce() throws Exception {
        MainActivity home = home();
        assertFalse(prefs("myPref").getBoolean("firstLaunch", true));
        File alphabet = new File(home.getFilesDir(), "stickers/alphabet");
        File birthday = new File(home.getFilesDir(), "stickers/birthdaytext");
        // The copy can finish after the activity has started, so the test waits until birthdaytext
        // holds its two files.
        idleUntil(() -> birthday.list() != null && birthday.list().length == 2);
        List<String> letters = AppUtils.getStickerPaths("alphabet", home);
        assertEquals(List.of(new File(alphabet, "a.png").getPath(), new File(alphabet, "b.png").getPath(),
                new File(alphabet, "c.png").getPath()), letters);
        assertTrue(new File(letters.get(0)).length() > 0);

        // Emptying the pack and then starting home again shows that the flag stops a second copy.
        for (String name : alphabet.list()) {
            new File(alphabet, name).delete();
        }
        home();
        // This fixed wait gives any copy time to run before the emptiness check.
        Thread.sleep(300);
        assertTrue(AppUtils.getStickerPaths("alphabet", home).isEmpty());
    }
}
