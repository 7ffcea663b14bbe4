/*
 * Runs the same launch path as StartRunner with its printing discarded. It then checks the home
 * toolbar's title and that all three buttons are shown, naming two of them by their content
 * description.
 */
package com.talnemex.slideshow.video.maker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.talnemex.slideshow.video.maker.MainActivity;

import org.junit.Test;

import java.io.OutputStream;
import java.io.PrintStream;

/** The start: from the manifest's launcher to MainActivity with its three buttons on screen. */
public class StartTest extends HomeTestBase {

    @Test
    public void launcherLeadsToHomeWithThreeButtons() throws Exception {
        MainActivity home = StartRunner.launchToHome(new PrintStream(OutputStream.nullOutputStream()));
        assertEquals("Video Maker", home.toolbarTitle.getText().toString());
        for (View button : new View[]{home.videoButton, home.editorButton, home.galleryButton}) {
            // isShown also needs the view attached and every parent visible, not just the button
            // itself.
            assertTrue(button.isShown());
        }
        assertEquals("Video", home.videoButton.getContentDescription());
        assertEquals("Gallery", home.galleryButton.getContentDescription());
    }
}
