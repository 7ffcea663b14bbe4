/*
 * Drives the photo editor screen end to end under Robolectric with native graphics, with one test
 * per job: loading and fitting a photo, the tool bar, filters, adjust, crop, stickers and their
 * download, text stickers, saving, sharing and leaving. Each test builds its own photo file and
 * opens the editor on it through the shared support helpers. It then works the real views by
 * clicks, touches and drags, and runs the main looper until the loading view hides or a dialog
 * closes. State is read straight from the activity's fields. The current bitmap is compared by
 * identity to tell whether an edit replaced it or was thrown away.
 */
package com.talnemex.slideshow.video.maker.editor;

import static com.talnemex.slideshow.video.maker.editor.EditorTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.github.siyamed.shapeimageview.RoundedImageView;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.ShareActivity;
import com.talnemex.slideshow.video.maker.addtext.CarouselPicker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Arrays;

import app.ads.sticker.Sticker;
import app.ads.sticker.TextSticker;
import app.ads.tools.EditTool;
import app.model.styles.LayoutUpdateTask;
import app.model.styles.ShadowStyle;
import app.model.styles.TextStyleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Each job of the photo editor, from the editor screen, on photos made here. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTestSupport.DecodingMedia.class)
public class PhotoEditorTest {

    @Test
    public void loadScalesTurnsByExifAndFits() throws Exception {
        File file = photo("big.jpg", 2400, 2000);
        android.media.ExifInterface exif = new android.media.ExifInterface(file.getPath());
        // Orientation 6 asks for a quarter turn clockwise, so the 2400x2000 picture becomes
        // 2000x2400 on load. The expected 1920 by 2304 is that turned size scaled by 1920/2000 =
        // 0.96, since 2400 * 0.96 = 2304.
        exif.setAttribute(android.media.ExifInterface.TAG_ORIENTATION, "6");
        exif.saveAttributes();
        EditImageActivity activity = open(file);
        Bitmap shown = activity.photoEditorView.getCurrentBitmap();
        assertEquals(1920, shown.getWidth());
        assertEquals(2304, shown.getHeight());
        // turned a quarter clockwise: the red left half is now on top
        assertTrue(Color.red(shown.getPixel(960, 500)) > 200 && Color.blue(shown.getPixel(960, 1800)) > 200);
        // The editor view takes the wrapper's full height and keeps the photo's ratio. With a
        // wrapper 1000 px high, the width would be 1920 * 1000 / 2304 = 833. The delta of 1 allows
        // for integer rounding.
        int height = activity.photoViewWrapper.getHeight();
        assertEquals(height, activity.photoEditorView.getHeight());
        assertEquals(1920 * height / 2304, activity.photoEditorView.getWidth(), 1);
    }

    @Test
    public void toolBarOpensEachToolsPanel() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        RecyclerView tools = activity.toolsRecyclerView;
        // The order here matches the indices the other tests pass to openTool: 0 filter, 1
        // sticker, 2 text, 3 crop, 4 adjust.
        String[] names = {"Filter", "Sticker", "Text", "Crop", "Adjust"};
        // The icons are checked as raw resource numbers against the id each drawable was created
        // from. Only the sticker entry is tied back to its named resource below, so this array
        // must change whenever the generated ids move.
        int[] icons = {0x7f070100, 0x7f070117, 0x7f070119, 0x7f0700f0, 0x7f0700e9};
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], ((TextView) tools.getChildAt(i).findViewById(R.id.txtTool)).getText().toString());
            assertEquals(icons[i], shadowOf(((ImageView) tools.getChildAt(i).findViewById(R.id.imgToolIcon)).getDrawable()).getCreatedFromResId());
        }
        assertEquals(R.drawable.ic_tool_sticker, icons[1]);
        openTool(activity, 1);
        // Opening a tool brings its panel to a translation of zero. The filter panel stays pushed
        // down by its own height, and the save control is gone while a tool is open.
        assertEquals(EditTool.STICKER, activity.editMode);
        assertEquals(0f, activity.stickerLayout.getTranslationY(), 0);
        assertEquals(activity.filterLayout.getHeight(), activity.filterLayout.getTranslationY(), 0);
        assertEquals(View.GONE, activity.saveControl.getVisibility());
    }

    @Test
    public void filterPreviewSaveAndClose() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        openTool(activity, 0);
        RecyclerView list = activity.filterRecyclerView;
        // All 21 filter thumbnails are laid out as children, so rows up to index 20 can be tapped
        // by index without scrolling.
        assertEquals(21, list.getChildCount());
        tapFilter(list, 4);
        idleUntil(() -> activity.loadingView.getVisibility() == View.GONE);
        Bitmap filtered = activity.photoEditorView.getCurrentBitmap();
        // Filter 4 yields a new bitmap object whose pixels still match the original's. Only
        // identity, not content, shows the preview was applied.
        assertNotSame(before, filtered);
        assertTrue(filtered.sameAs(before));
        // Only the picked row gets the accent border; every other row stays transparent.
        assertEquals(Color.TRANSPARENT, ((RoundedImageView) list.getChildAt(0).findViewById(R.id.imgFilterView)).getBorderColor());
        assertEquals(activity.getColor(R.color.colorAccent), ((RoundedImageView) list.getChildAt(4).findViewById(R.id.imgFilterView)).getBorderColor());
        // Close discards the preview: the exact original bitmap object comes back and the editor
        // leaves filter mode.
        activity.findViewById(R.id.imgCloseFilter).performClick();
        idle();
        assertSame(before, activity.photoEditorView.getCurrentBitmap());
        assertEquals(EditTool.NONE, activity.editMode);

        openTool(activity, 0);
        tapFilter(activity.filterRecyclerView, 20);
        idleUntil(() -> activity.loadingView.getVisibility() == View.GONE);
        // Save keeps the filtered bitmap as the new current one, leaves filter mode and brings the
        // save control back.
        activity.findViewById(R.id.imgSaveFilter).performClick();
        idleUntil(() -> activity.loadingView.getVisibility() == View.GONE);
        assertNotSame(before, activity.photoEditorView.getCurrentBitmap());
        assertEquals(EditTool.NONE, activity.editMode);
        assertEquals(View.VISIBLE, activity.saveControl.getVisibility());
    }

    /**
     * Clicks the thumbnail image inside row i, not the row itself, then lets the main looper run
     * so the pick is handled before the caller checks it.
     */
    private static void tapFilter(RecyclerView list, int i) {
        list.getChildAt(i).findViewById(R.id.imgFilterView).performClick();
        idle();
    }

    @Test
    public void adjustLevelAppliesConfigAndCompareShowsOriginal() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        openTool(activity, 4);
        assertEquals(View.VISIBLE, activity.compareAdjustButton.getVisibility());
        tapRow(activity.adjustRecyclerView, 1);
        View bar = activity.adjustLevelSeekBar;
        // One step of the level bar is taken as 8 dp in pixels. Dragging from x 200 ten steps to
        // the left is expected to set contrast 1.10.
        float tick = 8 * activity.getResources().getDisplayMetrics().density;
        drag(bar, 200, 10, 200 - 10 * tick, 10);
        assertEquals("@adjust contrast 1.10", activity.photoEditorView.getGLSurfaceView().config);
        // A drag far past the bar's end stops at the level's bound, which the config shows as
        // contrast 0.50.
        drag(bar, 0, 10, 1000 * tick, 10);
        assertEquals("@adjust contrast 0.50", activity.photoEditorView.getGLSurfaceView().config);

        // Holding compare sets the GL surface's alpha to 0, so drawing the editor view shows the
        // untouched photo beneath it, red on the left quarter and blue on the right. Releasing
        // restores alpha 1.
        touch(activity.compareAdjustButton, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(0f, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0);
        Bitmap shown = drawn(activity.photoEditorView);
        assertEquals(Color.RED, shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2));
        assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() * 3 / 4, shown.getHeight() / 2));
        touch(activity.compareAdjustButton, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(1f, activity.photoEditorView.getGLSurfaceView().getAlpha(), 0);

        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        // Saving bakes the level into a new bitmap, then sets the GL config back to an empty
        // string, hides compare and leaves adjust mode.
        activity.findViewById(R.id.imgSaveAdjust).performClick();
        idleUntil(() -> activity.loadingView.getVisibility() == View.GONE);
        assertNotSame(before, activity.photoEditorView.getCurrentBitmap());
        assertEquals("", activity.photoEditorView.getGLSurfaceView().config);
        assertEquals(View.GONE, activity.compareAdjustButton.getVisibility());
        assertEquals(EditTool.NONE, activity.editMode);
    }

    @Test
    public void cropKeepsTheRatioAndReplacesThePhoto() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 300));
        openTool(activity, 3);
        // Crop opens as a dialog rather than a panel, so it is found as the latest shown dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView ratios = dialog.findViewById(R.id.fixed_ratio_list);
        assertEquals("16:9", ((TextView) ratios.getChildAt(9)).getText().toString());
        // Row 9 is 16:9. On a 400x300 photo the crop keeps the full width, and the height becomes
        // 400 * 9 / 16 = 225.
        tapRow(ratios, 9);
        dialog.findViewById(R.id.imgSave).performClick();
        // Waits for the dialog to close, then idles once more before the new bitmap is read.
        idleUntil(() -> !dialog.isShowing());
        idle();
        Bitmap cropped = activity.photoEditorView.getCurrentBitmap();
        assertEquals(400, cropped.getWidth());
        assertEquals(225, cropped.getHeight());
        assertEquals(EditTool.NONE, activity.editMode);

        openTool(activity, 3);
        Dialog again = ShadowDialog.getLatestDialog();
        // Closing the dialog without saving leaves the previous crop result as the current bitmap,
        // the same object.
        again.findViewById(R.id.imgClose).performClick();
        idle();
        assertTrue(!again.isShowing());
        assertSame(cropped, activity.photoEditorView.getCurrentBitmap());
    }

    @Test
    public void stickerPacksAddDragOpacityAndFlatten() throws Exception {
        // One green 40x40 image is written into a pack folder in app storage before the editor
        // opens. The first pager page finds it there and hides its download layout, while the
        // second page offers a download.
        File pack = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stickers/alphabet");
        pack.mkdirs();
        Bitmap green = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        green.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(new File(pack, "a.png"))) {
            green.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        EditImageActivity activity = open(photo("p.png", 400, 200));
        openTool(activity, 1);
        RecyclerView tabs = activity.findViewById(R.id.recycler_tab_layout);
        assertEquals(12, tabs.getChildCount());
        ViewPager pager = activity.findViewById(R.id.sticker_viewpaper);
        View page0 = pager.getChildAt(0);
        View page1 = pager.getChildAt(1);
        assertEquals(View.GONE, page0.findViewById(R.id.downloadLayout).getVisibility());
        assertEquals(View.VISIBLE, page1.findViewById(R.id.downloadLayout).getVisibility());

        // The download goes to the host in the code; sent to a closed local proxy it fails.
        System.setProperty("https.proxyHost", "127.0.0.1");
        // The properties are cleared in finally even if the wait fails. They are JVM-wide and
        // would send every later HTTPS connection in the run to the closed port.
        System.setProperty("https.proxyPort", "1");
        try {
            page1.findViewById(R.id.btnDownloadSticker).performClick();
            idleUntil(() -> activity.doneLayout.getVisibility() == View.VISIBLE);
        } finally {
            System.clearProperty("https.proxyHost");
            System.clearProperty("https.proxyPort");
        }
        assertEquals("Some Issue In Download! Try Again.", activity.downloadedText.getText().toString());
        // Done dismisses the result and hides the blur layer over the editor.
        activity.doneButton.performClick();
        assertEquals(View.GONE, activity.blurLayout.getVisibility());

        // Tapping the first image of the local pack adds a sticker and shows the add-sticker
        // button and the opacity bar.
        tapRow(page0.findViewById(R.id.rv), 0);
        Sticker sticker = activity.photoEditorView.getStickers().get(0);
        assertEquals(View.VISIBLE, activity.addStickerButton.getVisibility());
        assertEquals(View.VISIBLE, activity.stickerAlphaSeekBar.getVisibility());
        PointF center = sticker.getMappedCenter();
        // A drag that starts on the sticker's mapped centre moves it by the same amount, 20 px
        // left here. The second drag puts it back, so the flattened pixel at the photo's centre is
        // checked with the sticker over it.
        drag(activity.photoEditorView, center.x, center.y, center.x - 20, center.y - 10);
        assertEquals(center.x - 20, sticker.getMappedCenter().x, 0.01);
        drag(activity.photoEditorView, center.x - 20, center.y - 10, center.x, center.y);
        activity.stickerAlphaSeekBar.setProgress(200);
        assertEquals(200, sticker.alpha);

        activity.findViewById(R.id.imgSaveSticker).performClick();
        // The wait needs both conditions: the sticker list emptied by flattening, and the loading
        // view hidden.
        idleUntil(() -> activity.photoEditorView.getStickers().isEmpty() && activity.loadingView.getVisibility() == View.GONE);
        Bitmap flat = activity.photoEditorView.getCurrentBitmap();
        assertEquals(400, flat.getWidth());
        int centre = flat.getPixel(200, 100);
        // At alpha 200, green over red gives roughly green 200 and red 55, hence the loose
        // thresholds. The pixel at (10, 10) lies outside the sticker and stays pure red.
        assertTrue(Color.green(centre) > 150 && Color.red(centre) < 80);
        assertEquals(Color.RED, flat.getPixel(10, 10));
        assertEquals(EditTool.NONE, activity.editMode);
    }

    @Test
    public void stickerDownloadFromTheServerStandInUnzipsAndListsThePack() throws Exception {
        // Binding to port 0 lets the system pick a free port, which is released at once so the
        // server process can take it.
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // The server runs as a separate python3 process that gets the port as its argument. The
        // sticker.server property is set to its base URL for the download to use.
        Process server = new ProcessBuilder("python3", "stubs/server/promo_server.py", String.valueOf(port)).inheritIO().start();
        System.setProperty("sticker.server", "http://127.0.0.1:" + port + "/");
        try {
            // Polls up to 100 times, 50 ms apart (about five seconds), until a connection
            // succeeds, so the click does not come before the server listens. If the server never
            // comes up, the loop just ends and the later asserts fail.
            for (int i = 0; i < 100; i++) {
                try (Socket up = new Socket("127.0.0.1", port)) {
                    break;
                } catch (IOException starting) {
                    Thread.sleep(50);
                }
            }
            EditImageActivity activity = open(photo("p.png", 400, 200));
            openTool(activity, 1);
            ViewPager pager = activity.findViewById(R.id.sticker_viewpaper);
            View page1 = pager.getChildAt(1);
            page1.findViewById(R.id.btnDownloadSticker).performClick();
            idleUntil(() -> activity.doneLayout.getVisibility() == View.VISIBLE);
            // A finished download hides the progress layout and shows a text other than the
            // failure message.
            assertEquals(View.GONE, activity.progressLayout.getVisibility());
            assertNotEquals("Some Issue In Download! Try Again.", activity.downloadedText.getText().toString());

            File pack = new File(activity.getFilesDir(), "stickers/birthdaytext");
            // Once the pack is unzipped the pager puts a new view at page 1, so the test waits for
            // a different object there before reading the folder and its grid.
            idleUntil(() -> pager.getChildAt(1) != page1);
            String[] images = pack.list();
            Arrays.sort(images);
            // File.list has no set order, so the names are sorted first. The grid then shows one
            // child per image, three, and the pager stays on that pack.
            assertArrayEquals(new String[] {"1.png", "2.png", "3.png"}, images);
            RecyclerView grid = pager.getChildAt(1).findViewById(R.id.rv);
            assertEquals(View.VISIBLE, grid.getVisibility());
            assertEquals(3, grid.getChildCount());
            assertEquals(1, pager.getCurrentItem());
        } finally {
            // destroy stops the python process even when an assertion fails, and the property is
            // cleared so later tests see none.
            server.destroy();
            System.clearProperty("sticker.server");
        }
    }

    @Test
    public void textDialogStylesAddsEditsAndFlattens() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        openTool(activity, 2);
        TextStyleDialog dialog = activity.textFragment;
        assertTrue(dialog.r0.isShowing());
        assertEquals("Test", dialog.input.getText().toString());
        dialog.input.setText("Hi");
        // The colour swatches show below the input; a tap on the fourth picks it.
        View root = dialog.r0.getWindow().getDecorView();
        CarouselPicker colors = dialog.r0.findViewById(R.id.text_colors);
        assertTrue(location(colors)[1] > location(dialog.input)[1] + dialog.input.getHeight());
        View swatch = colors.getChildAt(3).findViewById(R.id.color);
        int[] at = location(swatch);
        // The fourth swatch's colour is read from the drawn dialog window at its centre before it
        // is tapped.
        assertEquals(Color.parseColor("#FDD835"), drawn(root).getPixel(at[0] + swatch.getWidth() / 2, at[1] + swatch.getHeight() / 2));
        // Touches for the picker are in its own coordinates, so the swatch centre in window
        // coordinates is shifted by the picker's window position.
        float x = at[0] - location(colors)[0] + swatch.getWidth() / 2f, y = at[1] - location(colors)[1] + swatch.getHeight() / 2f;
        touch(colors, MotionEvent.ACTION_DOWN, x, y);
        touch(colors, MotionEvent.ACTION_UP, x, y);
        idle();
        assertEquals(3, colors.getCurrentItem());
        // Once the keyboard's height is known, the bar and the panel take its place at the bottom.
        new LayoutUpdateTask(dialog, 300).run();
        idle();
        assertEquals(300, dialog.panelView.getHeight());
        assertEquals(300, dialog.toolbarView.getHeight());
        assertEquals(((View) dialog.panelView.getParent()).getHeight(), dialog.panelView.getBottom());
        ((CarouselPicker) dialog.r0.findViewById(R.id.text_shadows)).setCurrentItem(13);
        ((ViewGroup) dialog.r0.findViewById(R.id.text_fonts)).getChildAt(1).performClick();
        // Done builds a TextSticker whose style holds the text, the picked fill colour, shadow
        // item 13 (colour #FF1493, offset -4, 4) and the font of item 1. The editor stays in text
        // mode.
        dialog.r0.findViewById(R.id.text_done).performClick();
        idle();
        TextSticker sticker = (TextSticker) activity.photoEditorView.getStickers().get(0);
        ShadowStyle style = sticker.style;
        assertEquals("Hi", style.text);
        assertEquals(Color.parseColor("#FDD835"), style.fillColor);
        assertEquals(Color.parseColor("#FF1493"), style.preset.color);
        assertEquals(-4, style.preset.dx);
        assertEquals(4, style.preset.dy);
        assertEquals("fonts/DejaVuSerif.ttf", style.fontPath);
        assertEquals(EditTool.TEXT, activity.editMode);

        // the edit icon (right-top corner) reopens the dialog on this sticker; its result replaces it
        float[] corners = sticker.getMappedCorners();
        // Touches go to the editor view in its own space, the same space as the mapped corners.
        // Entries 2 and 3 are the x and y of that corner.
        touch(activity.photoEditorView, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(activity.photoEditorView, MotionEvent.ACTION_UP, corners[2], corners[3]);
        idle();
        TextStyleDialog edit = activity.textFragment;
        // Each edit opens a fresh dialog object, seeded with the sticker's current text.
        assertNotSame(dialog, edit);
        assertEquals("Hi", edit.input.getText().toString());
        edit.input.setText("Hello");
        // Back on the input with a key-down event closes the dialog and applies its text. The
        // sticker is replaced in place, so the list still holds one.
        edit.input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        idle();
        assertTrue(!edit.r0.isShowing());
        assertEquals(1, activity.photoEditorView.getStickers().size());
        TextSticker edited = (TextSticker) activity.photoEditorView.getStickers().get(0);
        // The same key's up event does not apply the edit a second time.
        edit.input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
        // The same object is still in the list, so the up event changed nothing. The fill colour
        // carries over from the first dialog.
        assertSame(edited, activity.photoEditorView.getStickers().get(0));
        assertEquals("Hello", edited.style.text);
        assertEquals(Color.parseColor("#FDD835"), edited.style.fillColor);

        // Edit again and cancel: the sticker keeps its frame, shown when it is tapped.
        PointF centre = edited.getMappedCenter();
        // The centre tap selects the edited sticker before its corner is tapped.
        touch(activity.photoEditorView, MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(activity.photoEditorView, MotionEvent.ACTION_UP, centre.x, centre.y);
        corners = edited.getMappedCorners();
        touch(activity.photoEditorView, MotionEvent.ACTION_DOWN, corners[2], corners[3]);
        touch(activity.photoEditorView, MotionEvent.ACTION_UP, corners[2], corners[3]);
        idle();
        // Cancel closes the dialog without touching the sticker. A later tap on its centre makes
        // it the current sticker again, with its border drawn.
        activity.textFragment.r0.findViewById(R.id.text_cancel).performClick();
        idle();
        touch(activity.photoEditorView, MotionEvent.ACTION_DOWN, centre.x, centre.y);
        touch(activity.photoEditorView, MotionEvent.ACTION_UP, centre.x, centre.y);
        assertSame(edited, activity.photoEditorView.currentSticker);
        assertTrue(edited.drawBorder);

        Bitmap before = activity.photoEditorView.getCurrentBitmap();
        // Saving text flattens the sticker into a bitmap whose pixels differ from the one before.
        activity.findViewById(R.id.imgSaveText).performClick();
        idleUntil(() -> activity.photoEditorView.getStickers().isEmpty() && activity.loadingView.getVisibility() == View.GONE);
        assertTrue(!before.sameAs(activity.photoEditorView.getCurrentBitmap()));
        assertEquals(EditTool.NONE, activity.editMode);
    }

    @Test
    public void saveShowsTheAdThenTheShareScreen() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        // An interstitial ad is present once the editor opens. Save shows it and clears the field,
        // and the share screen starts after that.
        assertNotNull(activity.interstitialAd);
        activity.saveButton.performClick();
        idleUntil(() -> activity.interstitialAd == null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("storePath"));
        // The name is Photo_Editor_2_ followed by fourteen digits, in the Video Maker folder under
        // the app's data directory. The file is deleted so later tests do not find it.
        assertTrue(saved.getName().matches("Photo_Editor_2_\\d{14}\\.jpg"));
        assertEquals("/data/user/0/com.talnemex.slideshow.video.maker/Video Maker", saved.getParent());
        assertTrue(saved.delete());
    }

    @Test
    public void saveFromArrangeReturnsThePath() throws Exception {
        // Opened from the video flow, save returns the saved path as RESULT_OK with extra
        // imagepath and finishes instead of starting the share screen.
        EditImageActivity activity = openFromVideo(photo("p.png", 400, 200));
        activity.saveButton.performClick();
        idleUntil(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        File saved = new File(shadowOf(activity).getResultIntent().getStringExtra("imagepath"));
        assertTrue(saved.exists());
        assertTrue(saved.delete());
    }

    @Test
    public void shareScreenShowsAndSharesThePhoto() throws Exception {
        // The photo is placed in the folder the editor saves to, and the share screen is started
        // with its path in storePath.
        File file = new File("/data/user/0/com.talnemex.slideshow.video.maker/Video Maker/Photo_Editor_2_shared.png");
        file.getParentFile().mkdirs();
        assertTrue(photo("s.png", 60, 40).renameTo(file));
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ShareActivity.class).putExtra("storePath", file.getPath());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, start).setup().get();
        // The shown drawable is 60 wide like the file, so the image was decoded from storePath.
        assertEquals(60, ((ImageView) share.findViewById(R.id.share_image)).getDrawable().getIntrinsicWidth());
        share.findViewById(R.id.share_button).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.talnemex.slideshow.video.maker.provider", uri.getAuthority());
        try (java.io.InputStream in = share.getContentResolver().openInputStream(uri)) {
            assertTrue(in.read() >= 0);
        }
        share.findViewById(R.id.share_back).performClick();
        assertTrue(share.isFinishing());
        file.delete();
    }

    @Test
    public void backTwiceLeavesAndExitLeavesAtOnce() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        // The first back press only shows a toast and keeps the activity; the second one finishes
        // it.
        activity.onBackPressed();
        assertEquals("Press back once more to exit", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        EditImageActivity other = open(photo("p.png", 400, 200));
        // The exit button finishes at once, with no toast step.
        other.findViewById(R.id.exitEditMode).performClick();
        assertTrue(other.isFinishing());
    }

    /**
     * Renders a view, children included, into a new ARGB bitmap of its current size, so pixel
     * checks see what it draws. A view with zero width or height would make createBitmap throw.
     */
    private static Bitmap drawn(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Returns the view's top-left corner in window coordinates as {x, y}. It is used to compare
     * positions and to convert window points into a view's own space.
     */
    private static int[] location(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }
}
