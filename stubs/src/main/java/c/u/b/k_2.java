package c.u.b;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX ItemTouchHelper (obfuscated c.u.b.k_2), drag only. A long press on an item
 * whose callback gives drag flags picks it up; the item follows the finger, and moving over another
 * item calls the callback's onMove with both holders. After a move the dragged item is the one at the
 * target's position. Lifting the finger calls the callback's clearView ({@code a}).
 */
public class k_2 extends RecyclerView.ItemDecoration implements RecyclerView.n_2 {
    public static final int UP = 1, DOWN = 2, LEFT = 4, RIGHT = 8;

    public RecyclerView r;
    /** The touch listener registered on the list. */
    public RecyclerView.p A = new RecyclerView.p() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            return track(e);
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {
            track(e);
        }
    };
    /** Running recover animations (none are started here). */
    public List<f_2> p = new ArrayList<>();
    public d_2 m;
    public View w;
    public int x = -1;
    public VelocityTracker t;
    public e_2 z;
    public c.k.j.e_2 y;
    public float f, g;
    public int q_2;

    private RecyclerView.ViewHolder selected;
    private float grabX, grabY;

    public k_2(d_2 callback) {
        m = callback;
    }

    /** Feeds the gesture detector and, while an item is dragged, moves it; true while dragging. */
    private boolean track(MotionEvent e) {
        if (y != null) y.onTouchEvent(e);
        if (selected == null) return false;
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE) {
            dragTo(e.getX() + r.getScrollX(), e.getY() + r.getScrollY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            drop();
        }
        return true;
    }

    private void pickUp(float px, float py) {
        View view = r.findChildViewUnder(px, py);
        RecyclerView.a0 holder = view == null ? null : r.getChildViewHolder(view);
        if (!(holder instanceof RecyclerView.ViewHolder)
                || (m.getMovementFlags(r, (RecyclerView.ViewHolder) holder) >> 16 & 0xFF) == 0) return;
        select((RecyclerView.ViewHolder) holder);
        grabX = px + r.getScrollX() - view.getLeft();
        grabY = py + r.getScrollY() - view.getTop();
        if (r.getParent() != null) r.getParent().requestDisallowInterceptTouchEvent(true);
    }

    private void select(RecyclerView.ViewHolder holder) {
        selected = holder;
        holder.itemView.setTranslationZ(8 * r.getResources().getDisplayMetrics().density);
    }

    /** Moves the dragged view under the finger at (cx, cy), in content coordinates. */
    private void dragTo(float cx, float cy) {
        View view = selected.itemView;
        view.setTranslationX(cx - grabX - view.getLeft());
        view.setTranslationY(cy - grabY - view.getTop());
        for (int i = 0; i < r.getChildCount(); i++) {
            View child = r.getChildAt(i);
            // The target is the child under the finger point, whereas AndroidX chooses among
            // children the dragged view overlaps, checks canDropOver and scrolls the list near its
            // edges; none of that happens here.
            if (child == view || cx < child.getLeft() || cx >= child.getRight()
                    || cy < child.getTop() || cy >= child.getBottom()) continue;
            RecyclerView.a0 target = r.getChildViewHolder(child);
            if (!(target instanceof RecyclerView.ViewHolder)) return;
            int to = target.getAdapterPosition();
            // AndroidX calls the callback's onMoved after onMove returns true, but this stub does
            // not.
            if (!m.onMove(r, selected, (RecyclerView.ViewHolder) target)) return;
            RecyclerView.a0 moved = to < r.getChildCount() ? r.getChildViewHolder(r.getChildAt(to)) : null;
            if (moved instanceof RecyclerView.ViewHolder && moved != selected) {
                m.a(selected);
                select((RecyclerView.ViewHolder) moved);
                dragTo(cx, cy);
            }
            return;
        }
    }

    private void drop() {
        m.a(selected);
        selected = null;
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        if (selected != null && selected.itemView == view) drop();
    }

    /** Callback: which items may be dragged and how a move is done. */
    public static class d_2 {
        /** Drag and swipe directions of an item, as made by makeMovementFlags; no drag by default. */
        public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            return 0;
        }

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            return dragFlags << 16 | swipeFlags << 8 | dragFlags | swipeFlags;
        }

        /** Moves the dragged item to the target's position; true when it did. */
        public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
            return false;
        }

        /** clearView: the item is no longer dragged; puts its view back in place. */
        public void a(RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setTranslationX(0);
            viewHolder.itemView.setTranslationY(0);
            viewHolder.itemView.setTranslationZ(0);
        }
    }

    /** Gesture listener: a long press picks up the item under the finger while {@code a} is set. */
    public class e_2 extends GestureDetector.SimpleOnGestureListener {
        public boolean a = true;

        @Override
        public void onLongPress(MotionEvent e) {
            if (a && r != null && selected == null) pickUp(e.getX(), e.getY());
        }
    }

    /** Recover animation of a released item. */
    public static class f_2 {
        public ValueAnimator q;
        public RecyclerView.ViewHolder o;
    }
}
