/*
 * Full-screen pager over the static PhotoListFragment.photoPaths list, opening at
 * PhotoListFragment.clickedPosition, with actions for details, share and delete. The adapter reads
 * that shared list directly, so its page count and pages follow whatever the list holds when the
 * pager asks. Tapping a photo hides or shows the toolbar and the action bar together. Details and
 * delete act on the page currently on screen, while share sends currentFile, which onCreate sets
 * from the opening position.
 */
package com.talnemex.slideshow.video.maker.UI;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import c.b.b.d_2;

import com.talnemex.slideshow.video.maker.R;
import app.ui.listeners.DeleteFileListener;
import app.ui.listeners.DialogCloseListener;
import app.ui.listeners.DialogDismissListener;
import app.ui.listeners.GalleryPageListener;
import app.mycreation.PhotoListFragment;
import com.talnemex.slideshow.video.maker.pager.HackyViewPager;
import com.talnemex.slideshow.video.maker.transformer.DepthPageTransformer;

import d.j.d.k.i_2;

import java.io.File;
import java.text.DecimalFormat;

import uk.co.senab.photoview.PhotoView;

public class GalleryFullActivity extends d_2 implements View.OnClickListener {

    /**
     * Set in the constructor so the inner adapter, listeners and dialogs can use the activity as
     * their context.
     */
    public Activity activity;
    public PhotoPagerAdapter adapter;
    public File currentFile;
    public LinearLayout llOperation;
    public Toolbar toolbar;
    /**
     * Tracks whether the toolbar and llOperation are showing; the tap handler flips it in step
     * with their visibility.
     */
    public boolean toolbar_visible = true;
    public TextView txtTitle;
    public HackyViewPager viewpager;
    /**
     * Index into photoPaths of the first page shown.
     */
    public int position = 0;

    public GalleryFullActivity() {
        this.activity = this;

    }

    public void shareImage(Uri uri) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM, uri);
            startActivity(Intent.createChooser(share, "Share Image"));
        } catch (Exception e) {
            e.printStackTrace();
            i_2.a().b(e);
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fullview_gallery_acitivy);
        // Read before the adapter is set so setCurrentItem can jump straight to it; it has to be a
        // valid index into photoPaths, or the get a few lines down throws.
        this.position = PhotoListFragment.clickedPosition;
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        getSupportActionBar().p(true);
        getSupportActionBar().o(R.drawable.ic_back);
        getSupportActionBar().m(true);
        this.txtTitle = this.toolbar.findViewById(R.id.txtToolbarTitle);
        this.txtTitle.setText("My Photos");
        this.viewpager = findViewById(R.id.viewpager);
        this.llOperation = findViewById(R.id.llOperation);
        findViewById(R.id.llDetail).setOnClickListener(this);
        findViewById(R.id.llShare).setOnClickListener(this);
        findViewById(R.id.llDelete).setOnClickListener(this);
        // Fixed here from the opening position; the share action sends whatever this field holds
        // when it is tapped.
        this.currentFile = new File(PhotoListFragment.photoPaths.get(this.position));
        this.adapter = new PhotoPagerAdapter();
        this.viewpager.setAdapter(this.adapter);
        // Called after setAdapter, because the pager has no pages to move to before that.
        this.viewpager.setCurrentItem(this.position);
        this.viewpager.setPageTransformer(
                true, new DepthPageTransformer(
                        DepthPageTransformer.Type.DEPTH
                )
        );
        this.viewpager.b(new GalleryPageListener(this));
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public class PhotoPagerAdapter extends c.c0.a.a {

        @Override
        public int d() {

            // The page count is the live size of the shared list, read on every call.
            return PhotoListFragment.photoPaths.size();


        }

        public boolean g(View view, Object object) {
            // Pages are identified by their root view, which is the object f returns.
            return view == object;
        }

        public void b(ViewGroup container, int position, Object object) {
            // Removes the page view that f added to the container.
            container.removeView((View) object);
        }

        /**
         * Objects found in photoPaths report their index. Anything else reports POSITION_NONE.
         */
        public int e(Object object) {
            if (PhotoListFragment.photoPaths.contains(object))
                return PhotoListFragment.photoPaths.indexOf(object);
            else
                return POSITION_NONE;
        }

        public Object f(ViewGroup container, int position) {
            // Inflated without a parent; f adds it to the container at its end, and b removes it
            // again.
            View layout = LayoutInflater.from(activity).inflate(R.layout.layout_show_image_item, null);
            ImageView imageView = (PhotoView) layout.findViewById(R.id.photoView);
            final d.e.a.c_2 load = d.e.a.i_2
                    .f(container.getContext())
                    .c(
                            PhotoListFragment.photoPaths.get(position)
                    );

            load.k(800, 800);
            load.d(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {

                    // Each tap changes both bars at once and returns early after hiding them, so
                    // the bars and the flag always share one state.
                    if (toolbar_visible) {
                        toolbar.setVisibility(View.GONE);
                        llOperation.setVisibility(View.GONE);
                        toolbar_visible = false;
                        return;
                    }
                    toolbar.setVisibility(View.VISIBLE);
                    llOperation.setVisibility(View.VISIBLE);
                    toolbar_visible = true;
                }
            });
            container.addView(layout);
            return layout;
        }
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDelete:

                // The position and path are captured now and given to the Yes listener, so it acts
                // on the page that was on screen when Delete was tapped, even if the pager moves
                // while the dialog is open.
                final int currentPosition = viewpager.getCurrentItem();
                final String deletePath = PhotoListFragment.photoPaths.get(viewpager.getCurrentItem());
                c.b.b.c_2.a builder = new c.b.b.c_2.a(this.activity);

                AlertController.b_2 params = builder.a;
                params.f = "Are you sure want to delete this image?";

                final DeleteFileListener clickYes = new DeleteFileListener(this, deletePath, currentPosition);
                params.g = "Yes";
                params.h = clickYes;
                final DialogDismissListener clickNo = new DialogDismissListener(GalleryFullActivity.this);
                params.i = "No";
                params.j = clickNo;
                params.m = false;
                builder.b();
                break;
            case R.id.llDetail:

                String photoPath = PhotoListFragment.photoPaths.get(viewpager.getCurrentItem());
                File photoFile = new File(photoPath);
                Dialog detailDialog = new Dialog(this.activity, R.style.CustomDialog);

                detailDialog.setContentView(R.layout.dialog_for_album_detail);
                ((TextView) detailDialog.findViewById(R.id.txtTitle)).setText(photoFile.getName());
                TextView txtSize = detailDialog.findViewById(R.id.txtSize);
                String formattedSize;
                long fileSize = photoFile.length();


                // An empty or missing file reports length 0 and is shown as "0" with no unit.
                if (fileSize <= 0) {
                    formattedSize = "0";
                } else {

                    final String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
                    // The unit index is log base 1024 of the size, truncated; for example,
                    // 1,536,000 bytes gives 6.19 / 3.01 = 2.05, so index 2 and the unit "MB".
                    int digitGroups = (int) (Math.log10(fileSize) / Math.log10(1024.0));

                    // "###0.##" keeps at most two decimals and drops trailing zeros: 1,536,000 /
                    // 1,048,576 shows as "1.46 MB", and exactly 2048 bytes shows as "2 KB".
                    formattedSize = new DecimalFormat("###0.##").format(fileSize / Math.pow(1024.0, digitGroups)) + " " + units[digitGroups];

                }
                txtSize.setText(formattedSize);
                ((TextView) detailDialog.findViewById(R.id.txtPath)).setText(photoFile.getAbsolutePath());
                detailDialog.findViewById(R.id.txtDialogClose).setOnClickListener(new DialogCloseListener(GalleryFullActivity.this, detailDialog));
                detailDialog.show();
                break;

            case R.id.llShare:
                try {
                    // Tries a content uri from the app's FileProvider authority first; if that
                    // throws, for example because the file lies outside the configured paths, the
                    // catch shares a plain file uri instead.
                    shareImage(
                            FileProvider.getUriForFile(
                                    this.activity,
                                    "com.talnemex.slideshow.video.maker.provider",
                                    this.currentFile
                            )
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                    this.shareImage(
                            Uri.fromFile(this.currentFile)
                    );
                }
                break;
        }

    }
}
