package com.talnemex.slideshow.video.maker.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.google.android.material.tabs.TabLayout;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.MyGalleryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyGalleryTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final List<File> made = new ArrayList<>();
    private File photoDir;

    @Before
    public void setUp() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        photoDir = new File("/data/user/0/" + ctx.getPackageName() + "/" + ctx.getString(R.string.app_name));
        photoDir.mkdirs();
    }

    @After
    public void tearDown() {
        for (File f : made) f.delete();
    }

    private File photo(String name) throws Exception {
        File f = new File(photoDir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        made.add(f);
        return f;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void explore() throws Exception {
        photo("Editor_2_1.jpg");
        photo("Editor_2_2.jpg");
        MyGalleryActivity a = Robolectric.buildActivity(MyGalleryActivity.class).setup().get();
        idle();
        TabLayout tabs = a.tabLayout;
        System.out.println("tabs " + tabs.getTabCount() + " children " + tabs.getChildCount() + " " + ((TextView) tabs.getChildAt(0)).getText());
        System.out.println("pager children " + MyGalleryActivity.viewPager.getChildCount() + " cur " + MyGalleryActivity.viewPager.getCurrentItem());
        GridView grid = a.findViewById(R.id.gvMyalbum);
        System.out.println("grid " + grid + " count " + (grid.getAdapter() == null ? -1 : grid.getAdapter().getCount()) + " children " + grid.getChildCount() + " w " + grid.getWidth());
        System.out.println("title " + a.toolbarTitle.getText() + " toolbar title " + a.toolbar.getTitle());
        View rv = a.findViewById(R.id.rv_my_album);
        System.out.println("rv " + rv);
        tabs.getChildAt(1).performClick();
        System.out.println("after tab cur " + MyGalleryActivity.viewPager.getCurrentItem());
        MyGalleryActivity.viewPager.setCurrentItem(0);
        System.out.println("tab0 selected " + tabs.getChildAt(0).isSelected());
    }
}
