/*
 * Checks the three home buttons that lead into picking or browsing media. The setup writes four
 * small PNGs into DCIM/Camera on the mounted external storage so the PictureSelectorActivity grid
 * holds exactly four items. openPicker() taps a button, asserts that the picker was the intent
 * started and builds that activity from the intent. The Video path needs three picks before Done
 * is enabled and passes the chosen paths on, the Editor path finishes on one tap, and Gallery
 * first asks for storage permissions.
 */
package com.talnemex.slideshow.video.maker.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.widget.Button;
import android.widget.GridView;

import com.luck.picture.lib.PictureSelectorActivity;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.ImageEditActivity;
import com.talnemex.slideshow.video.maker.UI.MyGalleryActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/** The Video, Editor and Gallery buttons. */
public class HomeButtonsTest extends HomeTestBase {
    private final List<String> photos = new ArrayList<>();
    private MainActivity home;

    @Before
    public void photosOnStorage() throws Exception {
        // HomeTestBase's @Before runs first and marks the storage mounted, so the directory can be
        // created here.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        dir.mkdirs();
        for (int i = 1; i <= 4; i++) {
            File photo = new File(dir, "photo" + i + ".png");
            // Blank 40x30 images are enough for the picker to list, and the paths are kept in
            // order so photo1 is at index 0.
            ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
            photos.add(photo.getAbsolutePath());
        }
        home = home();
    }

    private PictureSelectorActivity openPicker(int buttonId) {
        home.findViewById(buttonId).performClick();
        Intent picker = nextStarted();
        assertEquals(PictureSelectorActivity.class.getName(), picker.getComponent().getClassName());
        // The picker is built from the intent home actually started, so it carries the extras
        // MainActivity set for that button.
        return Robolectric.buildActivity(PictureSelectorActivity.class, picker).setup().get();
    }

    @Test
    public void videoPicksThreeOrMoreImagesForArrangeAndBackCancels() {
        PictureSelectorActivity picker = openPicker(R.id.btnvideo);
        GridView grid = find(root(picker), GridView.class, null);
        Button done = find(root(picker), Button.class, null);
        assertEquals(4, grid.getCount());
        // Picks at positions 0 and 2 give two images and Done stays disabled; the third pick at
        // position 3 enables it.
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        assertFalse(done.isEnabled());
        grid.performItemClick(null, 3, 3);
        done.performClick();
        assertTrue(picker.isFinishing());
        Intent arrange = nextStarted();
        assertEquals(ImageEditActivity.class.getName(), arrange.getComponent().getClassName());
        // Selection order is kept: photos 0, 2 and 3, both in the KEY_DATA_RESULT extra and in
        // MyApplication.instance.imagePaths.
        List<String> picked = List.of(photos.get(0), photos.get(2), photos.get(3));
        assertEquals(picked, arrange.getStringArrayListExtra("KEY_DATA_RESULT"));
        assertEquals(picked, MyApplication.instance.imagePaths);

        picker = openPicker(R.id.btnvideo);
        // Back on a second picker finishes it without starting anything, so no started intent is
        // left in the queue.
        picker.onBackPressed();
        assertTrue(picker.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void editorOpensPhotoEditorOnFirstTap() {
        PictureSelectorActivity picker = openPicker(R.id.btneditor);
        // A single tap at position 1 finishes the picker and opens the editor with photo2 alone.
        find(root(picker), GridView.class, null).performItemClick(null, 1, 1);
        assertTrue(picker.isFinishing());
        assertEquals(EditImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(List.of(photos.get(1)), MyApplication.instance.imagePaths);
    }

    @Test
    public void galleryAsksForStorageThenOpensWithSlide() {
        home.findViewById(R.id.btngallery).performClick();
        // Without permissions the click requests them with code 2000, which also shows up as the
        // system's permission request intent.
        assertEquals(2000, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // Once both permissions are granted, the same button opens MyGalleryActivity with the
        // right_in enter animation.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        home.findViewById(R.id.btngallery).performClick();
        assertEquals(MyGalleryActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(R.anim.right_in, shadowOf(home).getPendingTransitionEnterAnimationResourceId());
    }
}
