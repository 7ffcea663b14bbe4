/*
 * Tests the gallery screen, its photo grid and video list pages, the full photo view, the video
 * player and the share and delete menus under Robolectric. Each test writes its own files into the
 * app's photo folder or FileStorage.moviesDir and registers video metadata with the retriever
 * shadow. It then builds fresh activities so the lists load from storage, and AsyncTask work runs
 * inline unless a test swaps the executor. Results are read from views, started intents, shown
 * dialogs, toasts and the static path list of PhotoListFragment, which the grid, the full view and
 * the deletes all share.
 */
package com.talnemex.slideshow.video.maker.gallery;

import static android.media.MediaMetadataRetriever.METADATA_KEY_DURATION;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT;
import static android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.mycreation.PhotoItemClickListener;
import app.mycreation.PhotoListFragment;
import app.video.util.common.FileStorage;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.GalleryFullActivity;
import com.talnemex.slideshow.video.maker.UI.MyGalleryActivity;
import com.talnemex.slideshow.video.maker.UI.PlayVideoFromMyCreationActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The gallery screen, its photo and video pages, full view, player and menus. */
@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {
    /**
     * The authority every shared content URI must carry.
     */
    private static final String PROVIDER = "com.talnemex.slideshow.video.maker.provider";
    /**
     * Every file a test creates, deleted in tearDown. A video can be listed twice, since video and
     * fakeVideo both add it; the second delete just returns false.
     */
    private final List<File> made = new ArrayList<>();
    private File photoDir;

    @Before
    public void setUp() {
        // Runs AsyncTask bodies on the calling thread, so lists loaded in the background are
        // filled before gallery() returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The photo folder is /data/user/0/<package>/<app name>. Only files with Editor_2 in their
        // name are cleared there, along with any .mp4 in the movies folder, so counts start from
        // zero.
        photoDir = new File("/data/user/0/" + RuntimeEnvironment.getApplication().getPackageName() + "/"
                + RuntimeEnvironment.getApplication().getString(R.string.app_name));
        photoDir.mkdirs();
        clear(photoDir, "Editor_2");
        clear(FileStorage.moviesDir, ".mp4");
    }

    @After
    public void tearDown() {
        for (File f : made) f.delete();
    }

    /**
     * Deletes the files in dir whose name contains part. A missing folder makes listFiles return
     * null and is treated as empty.
     */
    private static void clear(File dir, String part) {
        File[] files = dir.listFiles();
        for (File f : files == null ? new File[0] : files) if (f.getName().contains(part)) f.delete();
    }

    /**
     * Writes a real 40x30 JPEG so the grid has an image to decode, and records it for removal.
     */
    private File photo(String name) throws Exception {
        File f = new File(photoDir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        made.add(f);
        return f;
    }

    /** A file of that length with the metadata a device would read from it. */
    private File fakeVideo(String name, long length) throws Exception {
        // setLength makes the file exactly that many bytes without writing content. The retriever
        // shadow is told, for that exact path, that the video lasts 2000 ms at 320x240.
        File f = new File(FileStorage.moviesDir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(length);
        }
        made.add(f);
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_DURATION, "2000");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(f.getPath(), METADATA_KEY_VIDEO_HEIGHT, "240");
        return f;
    }

    /** A real 2 s 320x240 MP4 made by Debian's ffmpeg. */
    private File video(String name) throws Exception {
        File f = new File(FileStorage.moviesDir, name);
        Process p = new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i",
                "testsrc=size=320x240:rate=10", "-t", "2", "-pix_fmt", "yuv420p", f.getPath())
                .inheritIO().start();
        // A nonzero exit from ffmpeg fails the test here rather than later on a missing or broken
        // file.
        assertEquals(0, p.waitFor());
        made.add(f);
        // fakeVideo is reused only for its metadata, because setLength with the file's own length
        // keeps ffmpeg's content. The frame at time 0 gives the list row a thumbnail to show.
        fakeVideo(name, f.length());
        ShadowMediaMetadataRetriever.addFrame(f.getPath(), 0, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return f;
    }

    /** Runs the main looper, frames (layout) included. */
    private static void idle() {
        // Moves the paused main looper's clock 100 ms ahead, running queued tasks and frame
        // callbacks due in that window.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static MyGalleryActivity gallery() {
        MyGalleryActivity a = Robolectric.buildActivity(MyGalleryActivity.class).setup().get();
        idle();
        return a;
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Sends a down, ten evenly spaced moves 30 ms apart and an up at 330 ms, along the view's
     * vertical middle. With fromX 50 and toX 300 each move is 25 px, a rightward swipe that pages
     * back.
     */
    private static void swipe(View v, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int s = 1; s <= 10; s++) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + 30 * s, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * s / 10, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 330, MotionEvent.ACTION_UP, toX, y, 0));
        idle();
    }

    /**
     * The touch goes to the parent grid because getLeft and getTop are in the parent's
     * coordinates. The looper runs past the long-press timeout plus 200 ms, so the long press
     * fires before the up.
     */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        View grid = (View) v.getParent();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /**
     * Returns the last shown dialog of the given type that is still showing, or null if none is,
     * so closed dialogs of that type are skipped.
     */
    private static <T extends Dialog> T shown(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (type.isInstance(d) && d.isShowing()) found = type.cast(d);
        return found;
    }

    /**
     * Checks that the chooser wraps an ACTION_SEND of the given MIME type whose stream is a
     * content URI of the app's provider, and returns that URI.
     */
    private static Uri sharedStream(Intent chooser, String type) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(type, send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(PROVIDER, uri.getAuthority());
        return uri;
    }

    private static GridView grid(MyGalleryActivity a) {
        return a.findViewById(R.id.gvMyalbum);
    }

    /**
     * Clicks the second tab first so the video page is current before its list is looked up.
     */
    private static RecyclerView videoList(MyGalleryActivity a) {
        a.tabLayout.getChildAt(1).performClick();
        return a.findViewById(R.id.rv_my_album);
    }

    @Test
    public void galleryScreenHasTwoTabsThatSwitchPages() {
        MyGalleryActivity a = gallery();
        assertEquals("My Gallery", a.toolbarTitle.getText().toString());
        assertEquals(2, a.tabLayout.getTabCount());
        assertEquals("My Photos", ((TextView) a.tabLayout.getChildAt(0)).getText().toString());
        assertEquals("My Videos", ((TextView) a.tabLayout.getChildAt(1)).getText().toString());
        assertNotNull(a.findViewById(R.id.gvMyalbum));
        assertNotNull(a.findViewById(R.id.rv_my_album));

        a.tabLayout.getChildAt(1).performClick();
        assertEquals(1, MyGalleryActivity.viewPager.getCurrentItem());
        // A right swipe on the pager goes back to page 0 and moves the tab selection with it.
        swipe(MyGalleryActivity.viewPager, 50, 300);
        assertEquals(0, MyGalleryActivity.viewPager.getCurrentItem());
        assertTrue(a.tabLayout.getChildAt(0).isSelected());
        assertFalse(a.tabLayout.getChildAt(1).isSelected());

        shadowOf(a).clickMenuItem(android.R.id.home);
        assertTrue(a.isFinishing());
    }

    @Test
    public void myPhotosShowsSavedPhotosOrNoData() throws Exception {
        MyGalleryActivity empty = gallery();
        // With no Editor_2 photos the grid gets no adapter at all and the no-data view shows.
        assertNull(grid(empty).getAdapter());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.llNoData).getVisibility());

        photo("Editor_2_20240101120000.jpg");
        photo("Editor_2_20240101120001.png");
        MyGalleryActivity a = gallery();
        GridView grid = grid(a);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getChildCount());
        assertNotNull(((ImageView) grid.getChildAt(0).findViewById(R.id.imageView)).getDrawable());
        assertEquals(View.GONE, a.findViewById(R.id.llNoData).getVisibility());
    }

    @Test
    public void onlyEditorPhotosAreListed() throws Exception {
        File edited = photo("Editor_2_20240101120000.jpg");
        photo("Camera_20240101.jpg");
        photo("Editor_1_20240101.jpg");
        // Only the Editor_2 name is listed; a camera photo and an Editor_1 photo in the same
        // folder are skipped. The static path list holds absolute paths.
        assertEquals(1, grid(gallery()).getAdapter().getCount());
        assertEquals(List.of(edited.getAbsolutePath()), PhotoListFragment.photoPaths);
    }

    @Test
    public void fullViewSwipesTogglesBarsShowsDetailsSharesAndDeletes() throws Exception {
        photo("Editor_2_a.jpg");
        photo("Editor_2_b.jpg");
        MyGalleryActivity g = gallery();
        // Clicking grid position 1 starts the full view with that position, so its pager opens on
        // page 1.
        grid(g).performItemClick(grid(g).getChildAt(1), 1, 1);
        Intent open = nextStarted();
        assertEquals(GalleryFullActivity.class.getName(), open.getComponent().getClassName());
        GalleryFullActivity f = Robolectric.buildActivity(GalleryFullActivity.class, open).setup().get();
        idle();
        assertEquals(1, f.viewpager.getCurrentItem());
        assertEquals("My Photos", f.txtTitle.getText().toString());

        swipe(f.viewpager, 50, 300);
        assertEquals(0, f.viewpager.getCurrentItem());
        // currentFile follows the page on screen, and the share and delete below act on it.
        File first = new File(PhotoListFragment.photoPaths.get(0));
        assertEquals(first, f.currentFile);

        View photo = f.viewpager.getChildAt(0).findViewById(R.id.photoView);
        // A tap on the photo hides or shows the toolbar and the operation bar together.
        photo.performClick();
        assertEquals(View.GONE, f.toolbar.getVisibility());
        assertEquals(View.GONE, f.llOperation.getVisibility());
        photo.performClick();
        assertEquals(View.VISIBLE, f.toolbar.getVisibility());
        assertEquals(View.VISIBLE, f.llOperation.getVisibility());

        f.findViewById(R.id.llDetail).performClick();
        Dialog details = ShadowDialog.getLatestDialog();
        assertEquals(first.getName(), text(details.getWindow().getDecorView(), R.id.txtTitle));
        // For this small JPEG the size text is a number followed by B or KB.
        assertTrue(text(details.getWindow().getDecorView(), R.id.txtSize).matches("[\\d.]+ (B|KB)"));
        assertEquals(first.getAbsolutePath(), text(details.getWindow().getDecorView(), R.id.txtPath));
        details.findViewById(R.id.txtDialogClose).performClick();
        assertFalse(details.isShowing());

        f.findViewById(R.id.llShare).performClick();
        assertTrue(sharedStream(nextStarted(), "image/*").getPath().endsWith(first.getName()));

        f.findViewById(R.id.llDelete).performClick();
        // The confirmation is found by its type c_2. Confirming removes the file, drops it from
        // the shared path list and from the pager, and shows a toast.
        AlertDialog ask = shown(c.b.b.c_2.class);
        assertEquals("Are you sure want to delete this image?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(first.exists());
        assertEquals(1, PhotoListFragment.photoPaths.size());
        assertEquals(1, f.adapter.d());
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());

        f.onBackPressed();
        assertTrue(f.isFinishing());
    }

    @Test
    public void selectManySharesAndDeletesTickedPhotos() throws Exception {
        photo("Editor_2_1.jpg");
        photo("Editor_2_2.jpg");
        photo("Editor_2_3.jpg");
        MyGalleryActivity g = gallery();
        GridView grid = grid(g);
        PhotoListFragment fragment = ((PhotoItemClickListener) grid.getOnItemClickListener()).fragment;

        // A long press starts the action mode with the pressed photo ticked. A later item click
        // ticks another instead of opening it, giving 2 Selected, and the untouched middle item
        // shows no tick.
        longPress(grid.getChildAt(0));
        assertNotNull(fragment.actionMode);
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        idle();
        assertEquals("2 Selected", fragment.actionMode.getTitle().toString());
        assertEquals(View.VISIBLE, grid.getChildAt(2).findViewById(R.id.llSelected).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.llSelected).getVisibility());
        // Share sends every ticked photo in one ACTION_SEND_MULTIPLE and ends the action mode,
        // setting the field back to null.
        fragment.actionMode.getMenu().performIdentifierAction(R.id.menu_share, 0);
        idle();
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND_MULTIPLE, share.getAction());
        assertEquals(2, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        assertNull(fragment.actionMode);

        // A copy is kept because the static list shrinks as photos are deleted.
        List<String> before = new ArrayList<>(PhotoListFragment.photoPaths);
        longPress(grid.getChildAt(0));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        assertEquals("2 Selected", fragment.actionMode.getTitle().toString());
        fragment.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        shown(c.b.b.c_2.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(before.get(0)).exists());
        assertFalse(new File(before.get(1)).exists());
        // Items 0 and 1 leave both storage and the list, so the third is the grid's only child.
        assertEquals(List.of(before.get(2)), PhotoListFragment.photoPaths);
        assertEquals(1, grid.getChildCount());
        assertNull(fragment.actionMode);
    }

    @Test
    public void myVideosListsMadeVideosWithDetailsOrEmptyView() throws Exception {
        RecyclerView none = videoList(gallery());
        // An empty folder still gets an adapter, with zero items, and the list_empty view beside
        // the list shows.
        assertEquals(0, none.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, ((View) none.getParent()).findViewById(R.id.list_empty).getVisibility());

        File v = video("Video_1.mp4");
        MyGalleryActivity a = gallery();
        RecyclerView list = videoList(a);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, a.findViewById(R.id.list_empty).getVisibility());
        View row = list.getChildAt(0);
        assertEquals("Video_1.mp4", text(row, R.id.list_item_video_title));
        // The 2000 ms duration shows as 00:02 and the resolution as width*height. The size is in
        // KB, rounded from bytes / 1024.
        assertEquals("00:02", text(row, R.id.txtDuration));
        assertEquals("320*240", text(row, R.id.txtResolution));
        assertEquals("Size : " + Math.round(v.length() / 1024.0) + " KB", text(row, R.id.txtSize));
        assertNotNull(((ImageView) row.findViewById(R.id.list_item_video_thumb)).getDrawable());
    }

    @Test
    public void playOpensPlayerWithControlsAndBackReturns() throws Exception {
        File v = video("Video_1.mp4");
        MyGalleryActivity g = gallery();
        View row = videoList(g).getChildAt(0);
        row.findViewById(R.id.list_item_video_thumb).performClick();
        Intent fromThumb = nextStarted();
        // Both the thumbnail and the whole row start the player with the video path in extra
        // video_path.
        row.findViewById(R.id.mainLayout).performClick();
        Intent fromRow = nextStarted();
        assertEquals(v.getPath(), fromRow.getStringExtra("video_path"));
        assertEquals(v.getPath(), fromThumb.getStringExtra("video_path"));

        PlayVideoFromMyCreationActivity p =
                Robolectric.buildActivity(PlayVideoFromMyCreationActivity.class, fromThumb).setup().get();
        VideoView view = p.findViewById(R.id.vvMyCreationVideo);
        assertEquals(v.getPath(), shadowOf(view).getVideoURIString());
        // The player sets the path on its VideoView, starts it at once and attaches a media
        // controller.
        assertEquals(ShadowVideoView.START, shadowOf(view).getCurrentVideoState());
        assertNotNull(ReflectionHelpers.getField(view, "mMediaController"));
        assertEquals("Video", p.toolbarTitle.getText().toString());
        p.onBackPressed();
        assertTrue(p.isFinishing());
    }

    @Test
    public void videoMenuSharesAndDeletesAfterQuestion() throws Exception {
        File v = video("Video_1.mp4");
        MyGalleryActivity g = gallery();
        RecyclerView list = videoList(g);
        Toolbar menu = list.getChildAt(0).findViewById(R.id.list_item_video_toolbar);
        menu.getMenu().performIdentifierAction(R.id.action_share_native, 0);
        Intent chooser = nextStarted();
        assertTrue(sharedStream(chooser, "video/*").getPath().endsWith("Video_1.mp4"));
        // The file name also goes into the send intent as its subject.
        assertEquals("Video_1.mp4", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_SUBJECT));

        menu.getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        AlertDialog ask = shown(c.b.b.c_2.class);
        // The question names the file, and nothing is deleted until the positive button. After
        // that, the row goes and the empty view shows.
        assertEquals("Are you sure to delete Video_1.mp4 ?", shadowOf(ask).getMessage().toString());
        assertTrue(v.exists());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(v.exists());
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, g.findViewById(R.id.list_empty).getVisibility());
    }

    @Test
    public void videoDeletedWhileTheListReloadsAndVideoWithoutMetadata() throws Exception {
        fakeVideo("a.mp4", 2048);
        fakeVideo("b.mp4", 2048);
        RecyclerView list = videoList(gallery());
        // Row 1's title is read rather than assumed, so the test does not rely on which file lands
        // in row 1.
        View row = list.getChildAt(1);
        String chosen = text(row, R.id.list_item_video_title);
        // The other video leaves storage, so the reload started by the menu shifts the chosen one up.
        new File(FileStorage.moviesDir, chosen.equals("a.mp4") ? "b.mp4" : "a.mp4").delete();
        List<Runnable> reload = new ArrayList<>();
        // From here AsyncTask bodies are only queued, so the reload started by the delete menu is
        // held while the question shows. The list still shows all its rows.
        ShadowPausedAsyncTask.overrideExecutor(reload::add);
        ((Toolbar) row.findViewById(R.id.list_item_video_toolbar)).getMenu().performIdentifierAction(R.id.action_delete, 0);
        idle();
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        // Running the held reload leaves one row, the chosen video, now at position 0. Confirming
        // is expected to delete the chosen file and empty the list.
        reload.forEach(Runnable::run);
        idle();
        shown(c.b.b.c_2.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(FileStorage.moviesDir, chosen).exists());
        assertEquals(0, list.getAdapter().getItemCount());

        // A file the retriever reads nothing from is still listed, under its name.
        File bare = new File(FileStorage.moviesDir, "bare.mp4");
        // An empty file with no registered metadata. The executor is set back to inline before the
        // new gallery loads.
        new FileOutputStream(bare).close();
        made.add(bare);
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        list = videoList(gallery());
        assertEquals("bare.mp4", text(list.getChildAt(0), R.id.list_item_video_title));
    }

    @Test
    public void sizeTextsUseBinaryUnits() throws Exception {
        File photo = new File(photoDir, "Editor_2_size.jpg");
        try (RandomAccessFile raf = new RandomAccessFile(photo, "rw")) {
            raf.setLength(1536);
        }
        made.add(photo);
        fakeVideo("b.mp4", 512);
        fakeVideo("k.mp4", 1536);
        fakeVideo("m.mp4", 5_000_000);
        // 1,610,612,736 is 1.5 * 1024^3, so each binary unit is covered. 512 stays 512 B;
        // 1536/1024 = 1.5, which the video list rounds to 2 KB; 5,000,000/1,048,576 ≈ 4.77 rounds
        // to 5 MB; and the last is 1.5 GB.
        fakeVideo("g.mp4", 1_610_612_736L);
        MyGalleryActivity g = gallery();
        RecyclerView list = videoList(g);
        Map<String, String> sizes = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            sizes.put(text(list.getChildAt(i), R.id.list_item_video_title), text(list.getChildAt(i), R.id.txtSize));
        }
        assertEquals(Map.of("b.mp4", "Size : 512 B", "k.mp4", "Size : 2 KB", "m.mp4", "Size : 5 MB",
                "g.mp4", "Size : 1.5 GB"), sizes);

        // Setting the static clickedPosition lets the full view open without an intent. Its detail
        // dialog shows the photo's 1536 bytes with one decimal, as 1.5 KB, unlike the rounded
        // video list.
        PhotoListFragment.clickedPosition = 0;
        GalleryFullActivity f = Robolectric.buildActivity(GalleryFullActivity.class).setup().get();
        f.findViewById(R.id.llDetail).performClick();
        assertEquals("1.5 KB", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.txtSize));
    }

    @Test
    public void deletePathsKeepListAndFilesInStep() throws Exception {
        photo("Editor_2_1.jpg");
        photo("Editor_2_2.jpg");
        MyGalleryActivity g = gallery();
        GridView grid = grid(g);
        PhotoListFragment fragment = ((PhotoItemClickListener) grid.getOnItemClickListener()).fragment;
        // A ticked photo already gone from storage stays listed; the other is deleted.
        String gone = PhotoListFragment.photoPaths.get(0), kept = PhotoListFragment.photoPaths.get(1);
        longPress(grid.getChildAt(0));
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        // The first ticked photo is deleted from storage before the menu delete runs.
        new File(gone).delete();
        fragment.actionMode.getMenu().performIdentifierAction(R.id.menu_delete, 0);
        shown(c.b.b.c_2.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(new File(kept).exists());
        // Only the file that still existed is removed from the list; the missing one stays listed.
        assertEquals(List.of(gone), PhotoListFragment.photoPaths);

        // The full view drops a photo that is already gone and still reports the delete.
        PhotoListFragment.clickedPosition = 0;
        // The full view opens on the remaining, missing photo. Confirming still empties the list
        // and shows the success toast.
        GalleryFullActivity f = Robolectric.buildActivity(GalleryFullActivity.class).setup().get();
        f.findViewById(R.id.llDelete).performClick();
        shown(c.b.b.c_2.class).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(PhotoListFragment.photoPaths.isEmpty());
        assertEquals("Delete successful", ShadowToast.getTextOfLatestToast());

        // Cancel keeps the video and its row.
        File v = fakeVideo("keep.mp4", 2048);
        RecyclerView list = videoList(gallery());
        ((Toolbar) list.getChildAt(0).findViewById(R.id.list_item_video_toolbar)).getMenu()
                .performIdentifierAction(R.id.action_delete, 0);
        idle();
        // The negative button leaves both the file and its row.
        shown(c.b.b.c_2.class).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(v.exists());
        assertEquals(1, list.getAdapter().getItemCount());
    }
}
