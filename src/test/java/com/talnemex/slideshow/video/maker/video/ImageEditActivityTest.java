/*
 * Drives the photo-arrange screen in Robolectric over photos that VideoTestMedia.pickPhotos writes
 * into MyApplication.instance.imagePaths. Every edit, removal and drag is checked against that
 * shared list. Both tests call pickPhotos before open, so the grid is built from those paths at
 * setup. The first test runs one activity through the grid layout, the editor round trip, removal,
 * Done and Back. The second test drives a long-press drag with raw touch events sent to the
 * RecyclerView.
 */
package com.talnemex.slideshow.video.maker.video;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.ImageEditActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

/** The arrange screen with photos the test makes: grid, remove, edit, drag, done and back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditActivityTest {

    private static ImageEditActivity open() {
        // setup runs create, start and resume. Idling the main looper then runs posted layout and
        // thumbnail work, so children have positions and drawables before any assertion.
        ImageEditActivity activity = Robolectric.buildActivity(ImageEditActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static View item(ImageEditActivity activity, int position) {
        // This is a child index, not an adapter position. It matches the photo position only while
        // every item is attached, which the asserted child counts show.
        return activity.photoList.getChildAt(position);
    }

    @Test
    public void arrangeShowsGridRemovesEditsAndMovesOn() throws Exception {
        List<String> photos = VideoTestMedia.pickPhotos(4);
        ImageEditActivity activity = open();
        assertEquals("Arrange Images", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = activity.photoList;
        assertEquals(4, list.getChildCount());
        assertEquals(View.GONE, activity.findViewById(R.id.list_empty).getVisibility());
        // Two columns: items 0 and 1 share a top, and item 2 starts a lower row.
        assertEquals(item(activity, 0).getTop(), item(activity, 1).getTop());
        assertTrue(item(activity, 2).getTop() > item(activity, 0).getTop());
        assertNotNull(((ImageView) item(activity, 0).findViewById(R.id.ivThumb)).getDrawable());
        // The number label is one-based, so the second item reads 2.
        assertEquals("2", ((TextView) item(activity, 1).findViewById(R.id.textNumber)).getText().toString());

        // Edit the second photo: the editor's result replaces it in place, the others keep their order.
        item(activity, 1).findViewById(R.id.ivEdit).performClick();
        ShadowActivity.IntentForResult edit = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(EditImageActivity.class.getName(), edit.intent.getComponent().getClassName());
        // The editor is opened for a result with request code 9 and the second photo's path;
        // receiveResult below answers that same intent with a new path.
        assertEquals(9, edit.requestCode);
        assertEquals(photos.get(1), edit.intent.getStringExtra("imagepath"));
        assertTrue(edit.intent.getBooleanExtra("callfromvideo", false));
        shadowOf(activity).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("imagepath", "/edited.jpg"));
        assertEquals(List.of(photos.get(0), "/edited.jpg", photos.get(2), photos.get(3)), MyApplication.instance.imagePaths);

        // Remove the fourth photo; at three the remove buttons hide.
        View remove = item(activity, 3).findViewById(R.id.ivRemove);
        assertEquals(View.VISIBLE, remove.getVisibility());
        // performClick runs the listener synchronously, so imagePaths already holds three entries
        // when read.
        remove.performClick();
        assertEquals(List.of(photos.get(0), "/edited.jpg", photos.get(2)), MyApplication.instance.imagePaths);
        assertEquals(3, list.getChildCount());
        assertEquals(View.GONE, item(activity, 0).findViewById(R.id.ivRemove).getVisibility());

        // Done is checked only by the class of the next started activity; getNextStartedActivity
        // consumes that intent.
        activity.findViewById(R.id.btnDone).performClick();
        assertEquals(VideoThemeActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void longPressDragSwapsImages() throws Exception {
        List<String> photos = VideoTestMedia.pickPhotos(3);
        ImageEditActivity activity = open();
        View from = item(activity, 0), to = item(activity, 1);
        // All three events share this down time, so the list treats them as one gesture.
        long down = SystemClock.uptimeMillis();
        touch(activity, MotionEvent.ACTION_DOWN, down, from);
        // Advancing the looper clock by 1 s passes the long-press timeout, so the item is picked
        // up before the move arrives.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        touch(activity, MotionEvent.ACTION_MOVE, down, to);
        touch(activity, MotionEvent.ACTION_UP, down, to);
        // Dropping item 0 on item 1 swaps the first two paths and leaves the third where it was.
        assertEquals(List.of(photos.get(1), photos.get(0), photos.get(2)), MyApplication.instance.imagePaths);
    }

    private static void touch(ImageEditActivity activity, int action, long down, View at) {
        // getLeft and getTop are relative to the parent, which is photoList itself, so the centre
        // point is already in the list's coordinates.
        float x = at.getLeft() + at.getWidth() / 2f, y = at.getTop() + at.getHeight() / 2f;
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        activity.photoList.dispatchTouchEvent(event);
        // Dispatch is synchronous, so the event can go back to the pool right after it.
        event.recycle();
    }
}
