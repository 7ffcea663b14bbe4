/*
 * Screen for arranging the chosen photos in a two-column grid. SelectedImageAdapter shows
 * MyApplication.imagePaths; dragging an item swaps paths in that shared list, and an edit result
 * replaces one path. onCreate needs MyApplication.instance to be set already, publishes this
 * activity as the static EditorHost and attaches the drag helper to the grid by hand. onDestroy
 * clears that static only if it still points here. Done goes on through ThemeOpenListener, and
 * back plays a left-in/right-out transition.
 */
package com.talnemex.slideshow.video.maker.UI;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.b.b.d_2;
import c.u.b.k_2;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import app.editor.adapter.SelectedImageAdapter;
import app.ui.listeners.ImageEditBackListener;
import app.ui.listeners.ThemeOpenListener;
import com.talnemex.slideshow.video.maker.view.EmptyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ImageEditActivity extends d_2 implements SelectedImageAdapter.EditorHost {

    /**
     * Static host for the adapter's callbacks; onCreate sets it and onDestroy clears it.
     */
    public static SelectedImageAdapter.EditorHost instance;
    public SelectedImageAdapter adapter;
    public MyApplication app;
    public Button doneButton;
    public EmptyRecyclerView photoList;
    public Toolbar toolbar;
    public k_2.d_2 touchCallback = new ImageEditActivity.ImageTouchCallback();
    /**
     * Starts at 0, so a request-9 result that arrives before anything sets this field replaces the
     * first path.
     */
    public int selectedPosition;

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            // Request 9 returns an edited path that replaces the entry at selectedPosition; the
            // others keep their order.
            if (requestCode == 9) {
                // For example, paths [a, b, c] with selectedPosition 1 and a result path x become
                // [a, x, c]; the whole grid is then redrawn.
                this.app.imagePaths.set(this.selectedPosition, data.getStringExtra("imagepath"));
                if (this.adapter != null) {
                    this.adapter.notifyDataSetChanged();
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super, so the transition applies to the finish that super starts.
        overridePendingTransition(R.anim.left_in, R.anim.right_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A destroyed screen is no longer the adapter's host.
        if (instance == this) instance = null;
    }

    public void onCreate(Bundle savedInstanceState) {
        GridLayoutManager layoutManager;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_album);

        this.app = MyApplication.instance;
        // Fails at once with a NullPointerException if the application object has not set
        // instance.
        Objects.requireNonNull(this.app);
        instance = this;

        this.photoList = findViewById(R.id.rvVideoAlbum);

        this.toolbar = findViewById(R.id.toolbar);
        this.doneButton = findViewById(R.id.btnDone);
        this.doneButton.setOnClickListener(new ThemeOpenListener(this));
        // Two columns, vertical scrolling, not reversed.
        layoutManager = new GridLayoutManager(this, 2, RecyclerView.VERTICAL, false);
        this.adapter = new SelectedImageAdapter(this);
        this.photoList.setLayoutManager(layoutManager);
        this.photoList.setItemAnimator(new c.u.b.c_2());
        this.photoList.setEmptyView(findViewById(R.id.list_empty));

        this.photoList.setAdapter(this.adapter);

        // Attach the touch helper to the photo list, detaching it from any previous list first
        k_2 touchHelper = new k_2(touchCallback);
        EmptyRecyclerView recyclerView = this.photoList;
        RecyclerView attachedView = touchHelper.r;
        // Nothing is done if the helper already points at this list; otherwise the old list is
        // detached first and then the new one is attached.
        if (attachedView != recyclerView) {
            // The detach branch undoes what the attach branch below adds: the helper itself, its
            // listener A in the list's A collection, and its entry in N.
            if (attachedView != null) {
                attachedView.e0(touchHelper);
                RecyclerView oldView = touchHelper.r;
                RecyclerView.p touchListener = touchHelper.A;
                oldView.A.remove(touchListener);
                // The old list's B is cleared only when it holds this helper's listener; any other
                // listener stored there stays.
                if (oldView.B == touchListener) {
                    oldView.B = null;
                }
                List<RecyclerView.n_2> attachListeners = touchHelper.r.N;
                if (attachListeners != null) {
                    attachListeners.remove(touchHelper);
                }
                // Cancels each pending animation and passes its o to m, and only then empties the
                // list.
                for (int index = touchHelper.p.size() - 1; index >= 0; index--) {
                    k_2.f_2 animation = touchHelper.p.get(0);
                    animation.q.cancel();
                    touchHelper.m.a(animation.o);
                }
                touchHelper.p.clear();
                touchHelper.w = null;
                touchHelper.x = -1;
                // The velocity tracker is recycled back to Android's pool and dropped, so a later
                // attach starts without one.
                VelocityTracker velocityTracker = touchHelper.t;
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    touchHelper.t = null;
                }
                k_2.e_2 gestureListener = touchHelper.z;
                if (gestureListener != null) {
                    gestureListener.a = false;
                    touchHelper.z = null;
                }
                if (touchHelper.y != null) {
                    touchHelper.y = null;
                }
            }
            touchHelper.r = recyclerView;
            if (recyclerView != null) {
                // The escape velocities come from dimension resources and the slop from the list's
                // ViewConfiguration, so both scale with the device density.
                Resources resources = recyclerView.getResources();
                touchHelper.f = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_velocity);
                touchHelper.g = resources.getDimension(R.dimen.item_touch_helper_swipe_escape_max_velocity);
                touchHelper.q_2 = ViewConfiguration.get(touchHelper.r.getContext()).getScaledTouchSlop();
                touchHelper.r.f(touchHelper);
                touchHelper.r.A.add(touchHelper.A);
                RecyclerView listView = touchHelper.r;
                // N is created on first use before the helper is added to it.
                if (listView.N == null) {
                    listView.N = new ArrayList<>();
                }
                listView.N.add(touchHelper);
                touchHelper.z = touchHelper.new e_2();
                touchHelper.y = new c.k.j.e_2(touchHelper.r.getContext(), touchHelper.z);
            }
        }
        setSupportActionBar(this.toolbar);
        this.toolbar.setNavigationIcon(R.drawable.ic_back);
        this.toolbar.setNavigationOnClickListener(new ImageEditBackListener(this));
        ((TextView) this.toolbar.findViewById(R.id.toolbar_title)).setText(getString(R.string.arrange_images));
        getSupportActionBar().n(false);
    }

    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        return super.onCreateView(parent, name, context, attrs);
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Home works like onBackPressed but calls super directly; the item is still passed on
            // to the superclass afterwards.
            super.onBackPressed();
            overridePendingTransition(R.anim.left_in, R.anim.right_out);
        }
        return super.onOptionsItemSelected(item);
    }

    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return super.onCreateView(name, context, attrs);
    }

    /**
     * Lets every image be dragged in any direction; a move swaps the two images in app.imagePaths.
     */
    public class ImageTouchCallback extends k_2.d_2 {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            // All four drag directions with swipe flags set to 0, so items can be dragged but
            // never swiped away.
            return makeMovementFlags(k_2.UP | k_2.DOWN | k_2.LEFT | k_2.RIGHT, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            // Positions are read before notifyItemMoved; for example, dragging position 3 onto 1
            // exchanges imagePaths[3] and imagePaths[1] and then reports a move from 3 to 1.
            Collections.swap(app.imagePaths, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            // Returning true reports the move as applied, so dragging can continue from the new
            // position.
            return true;
        }
    }

}
