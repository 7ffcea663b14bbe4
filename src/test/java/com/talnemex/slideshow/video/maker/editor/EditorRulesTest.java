/*
 * Opens the real editor under Robolectric with native graphics on photos drawn in code, then
 * drives it through clicks, touches and back presses. It checks what the user sees: the saved
 * file's name and bytes, the crop size for each ratio, and the sticker matrix after each corner
 * icon. It also checks the state left behind when back closes each tool. The media shadow makes
 * the editor decode the actual file, so the sizes asserted here are the sizes of the photos made.
 */
package com.talnemex.slideshow.video.maker.editor;

import static com.talnemex.slideshow.video.maker.editor.EditorTestSupport.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.view.PhotoEditorView;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.ads.sticker.DrawableSticker;
import app.ads.sticker.Sticker;
import app.ads.sticker.TextSticker;
import app.ads.tools.EditTool;
import app.ads.util.DialogUtils;
import app.model.styles.ShadowStyle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The rules the editor's jobs rest on: save name and format, crop ratios, sticker handlers, back per tool. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = EditorTestSupport.DecodingMedia.class)
public class EditorRulesTest {

    /**
     * The format is stored before the editor opens so that it is in place when saving; opened as
     * from the video flow, the editor hands the saved path back in its result intent once it
     * finishes.
     */
    private static File saveWithFormat(String format) throws Exception {
        RuntimeEnvironment.getApplication().getSharedPreferences("MyAppPrfs", 0).edit().putString(DialogUtils.PHOTO_FORMAT_KEY, format).commit();
        EditImageActivity activity = openFromVideo(photo("p.png", 40, 20));
        activity.saveButton.performClick();
        idleUntil(activity::isFinishing);
        return new File(shadowOf(activity).getResultIntent().getStringExtra("imagepath"));
    }

    @Test
    public void saveNameAndFormatFollowTheSetting() throws Exception {
        // The name must start with the current hour's stamp and carry four more digits before the
        // extension.
        String now = new SimpleDateFormat("yyyyMMddHH").format(new Date());
        File png = saveWithFormat(".png");
        File jpg = saveWithFormat(".jpg");
        assertTrue(png.getName(), png.getName().matches("Photo_Editor_2_" + now + "\\d{4}\\.png"));
        assertTrue(jpg.getName(), jpg.getName().matches("Photo_Editor_2_" + now + "\\d{4}\\.jpg"));
        byte[] head = new byte[2];
        try (FileInputStream in = new FileInputStream(png)) {
            in.read(head);
        }
        // The first two bytes show the real encoding: a PNG file starts with 0x89 'P' and a JPEG
        // with 0xFF 0xD8.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P'}, head);
        try (FileInputStream in = new FileInputStream(jpg)) {
            in.read(head);
        }
        assertArrayEquals(new byte[]{(byte) 0xFF, (byte) 0xD8}, head);
        // Both files must exist to be deleted, and removing them keeps the cache clean for the
        // other tests.
        assertTrue(png.delete() && jpg.delete());
    }

    @Test
    public void cropRatiosShapeTheWindow() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 300));
        openTool(activity, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView ratios = dialog.findViewById(R.id.fixed_ratio_list);
        CropImageView crop = dialog.findViewById(R.id.crop_view);
        String[] labels = {"Free", "1:1", "4:3", "3:4", "5:4", "4:5", "3:2", "2:3", "9:16", "16:9"};
        // Expected crops of the 400 x 300 photo: each ratio takes the largest window that fits,
        // for example 3:4 is 225 x 300, 16:9 is 400 x 225, and 3:2 is 400 x 266.7, rounded within
        // the 1-pixel tolerance.
        int[][] sizes = {{400, 300}, {300, 300}, {400, 300}, {225, 300}, {375, 300}, {240, 300}, {400, 267}, {200, 300}, {169, 300}, {400, 225}};
        for (int i = labels.length - 1; i >= 0; i--) {
            assertEquals(labels[i], ((TextView) ratios.getChildAt(i)).getText().toString());
            tapRow(ratios, i);
            // The chosen ratio's label is drawn in the accent colour.
            assertEquals(activity.getColor(R.color.colorAccent), ((TextView) ratios.getChildAt(i)).getCurrentTextColor());
            Bitmap cropped = crop.getCroppedImage();
            assertEquals(labels[i], sizes[i][0], cropped.getWidth(), 1);
            assertEquals(labels[i], sizes[i][1], cropped.getHeight(), 1);
        }
    }

    private static float[] values(Sticker sticker) {
        float[] v = new float[9];
        // The nine matrix values, read by the Matrix index constants.
        sticker.matrix.getValues(v);
        return v;
    }

    private static void tapIcon(PhotoEditorView view, Sticker sticker, int corner) {
        // Corners come as x,y pairs, so corner i is at 2i and 2i+1.
        float[] p = sticker.getMappedCorners();
        touch(view, MotionEvent.ACTION_DOWN, p[corner * 2], p[corner * 2 + 1]);
        touch(view, MotionEvent.ACTION_UP, p[corner * 2], p[corner * 2 + 1]);
    }

    /** Drags the corner icon so that its offset from the sticker's centre is turned and scaled. */
    private static void dragIcon(PhotoEditorView view, Sticker sticker, int corner, double degrees, double scale) {
        float[] p = sticker.getMappedCorners();
        PointF c = sticker.getMappedCenter();
        // The corner's offset from the centre is rotated and scaled; at 90 degrees and scale 2, an
        // offset (dx, dy) becomes (-2dy, 2dx).
        double a = Math.toRadians(degrees), dx = p[corner * 2] - c.x, dy = p[corner * 2 + 1] - c.y;
        drag(view, p[corner * 2], p[corner * 2 + 1], (float) (c.x + scale * (dx * Math.cos(a) - dy * Math.sin(a))),
                (float) (c.y + scale * (dx * Math.sin(a) + dy * Math.cos(a))));
    }

    @Test
    public void stickerHandlersChangeTheMatrix() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        PhotoEditorView view = activity.photoEditorView;
        Bitmap image = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        Sticker drawable = new DrawableSticker(new BitmapDrawable(activity.getResources(), image));
        view.addSticker(drawable);
        PointF centre = drawable.getMappedCenter();
        float scale = values(drawable)[Matrix.MSCALE_X];

        tapIcon(view, drawable, 1); // FLIP
        assertTrue(drawable.flipped);
        // Flipping negates the horizontal scale and keeps the centre in place.
        assertEquals(-scale, values(drawable)[Matrix.MSCALE_X], 1e-4);
        assertEquals(centre.x, drawable.getMappedCenter().x, 1e-3);

        dragIcon(view, drawable, 3, 30, 2); // ZOOM: drawable stickers scale, never turn
        // Doubling a flipped sticker doubles the negative scale; its angle and centre stay.
        assertEquals(-2 * scale, values(drawable)[Matrix.MSCALE_X], 1e-3);
        assertEquals(0, drawable.getRotation(), 1e-3);
        assertEquals(centre.y, drawable.getMappedCenter().y, 1e-3);

        ShadowStyle style = new ShadowStyle();
        style.text = "Hi";
        style.fillColor = Color.WHITE;
        Sticker text = new TextSticker(activity, style);
        view.addSticker(text);
        float textScale = values(text)[Matrix.MSCALE_Y];
        dragIcon(view, text, 3, 90, 2); // ROTATE: text stickers turn, never scale
        assertEquals(90, text.getRotation(), 0.5);
        // A 90-degree turn at scale s gives MSCALE_Y = s cos 90 = 0 and MSKEW_Y = s sin 90 = s, so
        // the size is unchanged.
        assertEquals(0, values(text)[Matrix.MSCALE_Y], 1e-3);
        assertEquals(textScale, values(text)[Matrix.MSKEW_Y], 1e-3);

        tapIcon(view, text, 2); // ALIGN_HORIZONTALLY
        // Aligning undoes the turn, and the scale comes back to the diagonal.
        assertEquals(0, text.getRotation(), 1e-3);
        assertEquals(textScale, values(text)[Matrix.MSCALE_Y], 1e-3);

        tapIcon(view, text, 0); // REMOVE
        assertEquals(1, view.getStickers().size());
        assertSame(drawable, view.getStickers().get(0));
        // Removing the selected sticker clears the selection and hides the opacity bar.
        assertNull(view.getCurrentSticker());
        assertEquals(View.GONE, activity.stickerAlphaSeekBar.getVisibility());
    }

    @Test
    public void backClosesEachToolItsWay() throws Exception {
        EditImageActivity activity = open(photo("p.png", 400, 200));
        Bitmap original = activity.photoEditorView.getCurrentBitmap();
        ShadowStyle style = new ShadowStyle();
        style.text = "Hi";

        openTool(activity, 1); // sticker: first back hides the list, the second discards
        activity.photoEditorView.addSticker(new TextSticker(activity, style));
        activity.onBackPressed();
        idle();
        assertEquals(EditTool.STICKER, activity.editMode);
        assertEquals(View.VISIBLE, activity.addStickerButton.getVisibility());
        // A translation equal to the list's height means it has slid fully out of view.
        assertEquals(activity.stickerListWrapper.getHeight(), activity.stickerListWrapper.getTranslationY(), 0);
        activity.onBackPressed();
        idle();
        assertEquals(EditTool.NONE, activity.editMode);
        assertTrue(activity.photoEditorView.getStickers().isEmpty());

        openTool(activity, 2); // text: back discards the text stickers
        // Done on the text tool adds one text sticker.
        activity.textFragment.r0.findViewById(R.id.text_done).performClick();
        assertEquals(1, activity.photoEditorView.getStickers().size());
        activity.onBackPressed();
        assertEquals(EditTool.NONE, activity.editMode);
        assertTrue(activity.photoEditorView.getStickers().isEmpty());
        // Leaving the text tool locks the view.
        assertTrue(activity.photoEditorView.locked);

        openTool(activity, 0); // filter: back restores the photo
        activity.filterRecyclerView.getChildAt(3).findViewById(R.id.imgFilterView).performClick();
        // The filter runs in the background; the wait ends when the loading view hides.
        idleUntil(() -> activity.loadingView.getVisibility() == View.GONE);
        activity.onBackPressed();
        // The very same bitmap object comes back, not an equal copy.
        assertSame(original, activity.photoEditorView.getCurrentBitmap());

        openTool(activity, 4); // adjust: back drops the effect
        activity.photoEditorView.setFilterEffect("@adjust brightness 0.20");
        activity.onBackPressed();
        // An empty config means the GL view shows the photo without an effect.
        assertEquals("", activity.photoEditorView.getGLSurfaceView().config);
        assertEquals(EditTool.NONE, activity.editMode);

        openTool(activity, 3); // crop: closing leaves CROP, where back asks once more
        // Closing the crop dialog leaves the mode on CROP, so back then behaves as with no tool: a
        // toast first, and finishing on the second press.
        ShadowDialog.getLatestDialog().findViewById(R.id.imgClose).performClick();
        assertEquals(EditTool.CROP, activity.editMode);
        activity.onBackPressed();
        assertEquals("Press back once more to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
