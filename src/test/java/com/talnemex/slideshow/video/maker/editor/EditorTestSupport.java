/*
 * Gives the editor tests their shared steps. They draw and save a test photo, open
 * EditImageActivity on it the two ways the app does, and advance the main looper until the editor
 * has shown the photo. They also send raw touch events to a view. The waits let the editor's
 * background work finish: each round moves Robolectric's clock and also sleeps a little real time,
 * so that worker threads can post their results.
 */
package com.talnemex.slideshow.video.maker.editor;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Photos made in code, the editor opened on one, and the waits its background tasks need. */
final class EditorTestSupport {
    private EditorTestSupport() {
    }

    /** Robolectric's MediaStore hands back a blank 100x100 bitmap: this one decodes the file as a device does. */
    @Implements(MediaStore.Images.Media.class)
    public static class DecodingMedia {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                // Decodes the whole stream; BitmapFactory returns null when the data is not an
                // image.
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /** A PNG photo of the given size: left half red, right half blue. */
    static File photo(String name, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.RED);
        // The clip starts at width / 2, so for an odd width such as 41 the red part has 20 columns
        // and the blue part 21.
        canvas.clipRect(width / 2, 0, width, height);
        canvas.drawColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension decides the encoding; quality 100 matters only for JPEG.
            bitmap.compress(name.endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** The editor opened from the home screen's path list on the photo, once the photo is shown. */
    static EditImageActivity open(File photo) throws Exception {
        // Cleared first so that photos from earlier tests do not reach the editor.
        MyApplication.instance.imagePaths.clear();
        MyApplication.instance.imagePaths.add(photo.getPath());
        return loaded(Robolectric.buildActivity(EditImageActivity.class).setup().get());
    }

    /** The editor opened as the arrange screen opens it. */
    static EditImageActivity openFromVideo(File photo) throws Exception {
        // The path and the from-video flag go in as extras, not through imagePaths.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditImageActivity.class)
                .putExtra("imagepath", photo.getPath()).putExtra("callfromvideo", true);
        return loaded(Robolectric.buildActivity(EditImageActivity.class, intent).setup().get());
    }

    static EditImageActivity loaded(EditImageActivity activity) throws Exception {
        // Ready only when the editor is visible and the loading view is gone.
        idleUntil(() -> activity.photoEditorView.getVisibility() == View.VISIBLE && activity.loadingView.getVisibility() == View.GONE);
        return activity;
    }

    /** Runs the main looper (and its clock) until the condition holds. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 500 rounds of 50 ms of looper time (25 simulated seconds); after that the
        // assertion below fails.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(5);
        }
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    static void idle() {
        // Runs everything due within the next two seconds of looper time.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Taps row i of a RecyclerView. */
    static void tapRow(RecyclerView list, int i) {
        // getChildAt counts laid-out children, so i must be a row on screen.
        list.getChildAt(i).performClick();
        idle();
    }

    /** Opens a tool from the tool bar: 0 Filter, 1 Sticker, 2 Text, 3 Crop, 4 Adjust. */
    static void openTool(EditImageActivity activity, int row) {
        activity.toolsRecyclerView.getChildAt(row).findViewById(com.talnemex.slideshow.video.maker.R.id.wrapTool).performClick();
        idle();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Same down and event time with no meta state; the event goes back to the pool once
        // dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY);
        // One move halfway, then one at the end; from (0,0) to (100,40) this moves to (50,20),
        // then (100,40).
        touch(view, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY);
        touch(view, MotionEvent.ACTION_UP, toX, toY);
    }
}
