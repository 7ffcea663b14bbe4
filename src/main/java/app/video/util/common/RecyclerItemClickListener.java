/*
 * Feeds touch events that reach a RecyclerView into a GestureDetector. When a single tap
 * completes, it reports the touched child and that child's adapter position to the callback.
 */
package app.video.util.common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.video.adapters.ThemeAdapter;

/**
 * Turns a single tap on a list item into the callback's item click with that item's position.
 */
public class RecyclerItemClickListener implements RecyclerView.p {
    private final ThemeAdapter.Callback callback;
    private final GestureDetector gestureDetector;

    public RecyclerItemClickListener(Context context, ThemeAdapter.Callback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true for the up event
                // that ends a single tap.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child != null && gestureDetector.onTouchEvent(e)) {
            callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always returns false, so the list never takes over the gesture: children still get their
        // touches and scrolling still works. That is also why onTouchEvent is left empty.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
    }
}
