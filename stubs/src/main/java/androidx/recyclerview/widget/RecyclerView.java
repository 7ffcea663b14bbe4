package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX RecyclerView. Every adapter item gets its own bound child (no recycling);
 * the children are laid out in lines along the layout manager's orientation, spanCount per line.
 * The view scrolls by touch drag when its content is larger than itself, and item-touch listeners
 * (field {@code A}) get the touch events first. Every notify* call rebinds all items at once.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /** Item-touch listeners (OnItemTouchListener list). */
    public List<p> A = new ArrayList<>();
    /** The item-touch listener that has taken the current gesture. */
    public p B;
    /** Child attach listeners, created on first use by their owner. */
    public List<n_2> N;

    private e_2 adapter;
    private LayoutManager layoutManager;
    private final List<a0> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            bindAll();
        }
    };
    private final int touchSlop;
    private int contentSize;
    private float lastX, lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setLayoutManager(LayoutManager layout) {
        layoutManager = layout;
        requestLayout();
    }

    public void setAdapter(e_2 newAdapter) {
        if (adapter != null) adapter.unregisterAdapterDataObserver(observer);
        adapter = newAdapter;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        while (!holders.isEmpty()) removeHolder(holders.size() - 1);
        bindAll();
    }

    public e_2 getAdapter() {
        return adapter;
    }

    /** Changes are shown at once; the animator is only kept. */
    public void setItemAnimator(c.u.b.c_2 animator) {
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    /** addItemDecoration. */
    public void f(ItemDecoration decoration) {
        // Decorations add no item offsets here either, unlike RecyclerView, which applies their
        // getItemOffsets when laying out children.
        decorations.add(decoration);
    }

    /** removeItemDecoration. */
    public void e0(ItemDecoration decoration) {
        decorations.remove(decoration);
    }

    /** The holder whose item view is child, or null. */
    public a0 getChildViewHolder(View child) {
        // A view whose parent is another view gives null here, where RecyclerView throws
        // IllegalArgumentException because it is not a direct child.
        for (a0 holder : holders) {
            if (holder.itemView == child) return holder;
        }
        return null;
    }

    public int getChildAdapterPosition(View child) {
        a0 holder = getChildViewHolder(child);
        return holder == null ? -1 : holder.position;
    }

    /** The topmost item view under (x, y), in this view's coordinates, or null. */
    public View findChildViewUnder(float x, float y) {
        x += getScrollX();
        y += getScrollY();
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            float left = child.getLeft() + child.getTranslationX();
            float top = child.getTop() + child.getTranslationY();
            if (x >= left && x < left + child.getWidth() && y >= top && y < top + child.getHeight()) return child;
        }
        return null;
    }

    /** Creates (for a new position or view type) and binds one holder per adapter item. */
    private void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        while (holders.size() > count) removeHolder(holders.size() - 1);
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            a0 holder = i < holders.size() ? holders.get(i) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) removeHolder(i);
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                holders.add(i, holder);
                addView(holder.itemView, i);
                if (N != null) {
                    for (n_2 listener : new ArrayList<>(N)) listener.onChildViewAttachedToWindow(holder.itemView);
                }
            }
            holder.position = i;
            adapter.onBindViewHolder(holder, i);
        }
        requestLayout();
        invalidate();
    }

    private void removeHolder(int index) {
        a0 holder = holders.remove(index);
        if (N != null) {
            for (n_2 listener : new ArrayList<>(N)) listener.onChildViewDetachedFromWindow(holder.itemView);
        }
        removeView(holder.itemView);
        holder.position = -1;
    }

    private boolean vertical() {
        // With no layout manager the items are still laid out in one vertical line here, where
        // RecyclerView skips layout and shows no items.
        return layoutManager == null || layoutManager.orientation == VERTICAL;
    }

    private int span() {
        return layoutManager == null ? 1 : Math.max(1, layoutManager.spanCount);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        boolean vertical = vertical();
        int span = span();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossPadding = vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        int mainPadding = vertical ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int cross = MeasureSpec.getSize(crossSpec);
        if (MeasureSpec.getMode(crossSpec) != MeasureSpec.EXACTLY) {
            int mode = MeasureSpec.getMode(crossSpec) == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST;
            int widest = measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, cross - crossPadding) / span, mode));
            cross = resolveSize(widest * span + crossPadding, crossSpec);
        }
        measureItems(MeasureSpec.makeMeasureSpec(Math.max(0, cross - crossPadding) / span, MeasureSpec.EXACTLY));
        int main = resolveSize(layoutLines(false) + mainPadding, mainSpec);
        setMeasuredDimension(vertical ? cross : main, vertical ? main : cross);
    }

    /** Measures every item with the given cell size across the lines; returns the largest cross size. */
    private int measureItems(int cellSpec) {
        boolean vertical = vertical();
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int horizontal = lp.leftMargin + lp.rightMargin;
            int verticalMargins = lp.topMargin + lp.bottomMargin;
            if (vertical) {
                child.measure(getChildMeasureSpec(cellSpec, horizontal, lp.width),
                        getChildMeasureSpec(unspecified, verticalMargins, lp.height));
                widest = Math.max(widest, child.getMeasuredWidth() + horizontal);
            } else {
                child.measure(getChildMeasureSpec(unspecified, horizontal, lp.width),
                        getChildMeasureSpec(cellSpec, verticalMargins, lp.height));
                widest = Math.max(widest, child.getMeasuredHeight() + verticalMargins);
            }
        }
        return widest;
    }

    /** Walks the lines of measured items, placing them when place is set; returns the content length. */
    private int layoutLines(boolean place) {
        boolean vertical = vertical();
        int span = span();
        int count = getChildCount();
        int cell = vertical ? (getWidth() - getPaddingLeft() - getPaddingRight()) / span
                : (getHeight() - getPaddingTop() - getPaddingBottom()) / span;
        int offset = 0;
        for (int start = 0; start < count; start += span) {
            int end = Math.min(count, start + span);
            int line = 0;
            for (int i = start; i < end; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                line = Math.max(line, vertical ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                        : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
            for (int i = start; place && i < end; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int left = getPaddingLeft() + lp.leftMargin + (vertical ? (i - start) * cell : offset);
                int top = getPaddingTop() + lp.topMargin + (vertical ? offset : (i - start) * cell);
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            offset += line;
        }
        return offset;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        contentSize = layoutLines(true) + (vertical() ? getPaddingTop() + getPaddingBottom()
                : getPaddingLeft() + getPaddingRight());
        scrollTo(getScrollX(), getScrollY());
    }

    /** Keeps the scroll along the orientation, within the content. */
    @Override
    public void scrollTo(int x, int y) {
        // RecyclerView ignores scrollTo and scrolls by moving its children, leaving its own scroll
        // offset at zero; here the offset itself is clamped and set, so getScrollX and getScrollY
        // change as the list scrolls.
        boolean vertical = vertical();
        int max = Math.max(0, contentSize - (vertical ? getHeight() : getWidth()));
        int value = Math.max(0, Math.min(max, vertical ? y : x));
        super.scrollTo(vertical ? 0 : value, vertical ? value : 0);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return vertical() ? contentSize : super.computeVerticalScrollRange();
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return vertical() ? super.computeHorizontalScrollRange() : contentSize;
    }

    /** Offers the event to the item-touch listeners; the first that claims it becomes B. */
    private boolean findInterceptingListener(MotionEvent e) {
        for (p listener : new ArrayList<>(A)) {
            if (listener.onInterceptTouchEvent(this, e)) {
                B = listener;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        B = null;
        if (findInterceptingListener(e)) return true;
        return trackScroll(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (B != null) {
            B.onTouchEvent(this, e);
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) B = null;
            return true;
        }
        if (action != MotionEvent.ACTION_DOWN && findInterceptingListener(e)) return true;
        trackScroll(e);
        return true;
    }

    /** Follows a drag along the orientation and scrolls by it; true while dragging. */
    private boolean trackScroll(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = false;
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float delta = vertical() ? lastY - y : lastX - x;
                if (!dragging && Math.abs(delta) > touchSlop) {
                    dragging = true;
                    if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollBy((int) (lastX - x), (int) (lastY - y));
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Lifting the finger stops the scroll at once here; there is no fling, unlike
                // RecyclerView, which flings with the release velocity.
                dragging = false;
                break;
        }
        return dragging;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        for (p listener : new ArrayList<>(A)) listener.onRequestDisallowInterceptTouchEvent(disallow);
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        boolean vertical = vertical();
        return new MarginLayoutParams(vertical ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                vertical ? LayoutParams.WRAP_CONTENT : LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) lp) : new MarginLayoutParams(lp);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams lp) {
        return lp instanceof MarginLayoutParams;
    }

    /** Adapter (obfuscated name): creates, binds and counts items; notify* rebinds every item. */
    public abstract static class e_2<VH extends a0> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public void registerAdapterDataObserver(AdapterDataObserver o) {
            // The same observer can be added twice here, and is then told twice per change, where
            // RecyclerView's adapter throws IllegalStateException for an observer already
            // registered.
            observers.add(o);
        }

        public void unregisterAdapterDataObserver(AdapterDataObserver o) {
            observers.remove(o);
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemInserted(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemRemoved(int position) {
            notifyDataSetChanged();
        }

        public final void notifyItemMoved(int fromPosition, int toPosition) {
            notifyDataSetChanged();
        }
    }

    /** Adapter under its real name; the same type as e_2. */
    public abstract static class Adapter<VH extends ViewHolder> extends e_2<VH> {
        @Override
        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        @Override
        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** ViewHolder (obfuscated name): one item's view and the position it is bound to. */
    public abstract static class a0 {
        public final View itemView;
        private int position = -1;
        private int viewType;

        public a0(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    /** ViewHolder under its real name; the same type as a0. */
    public abstract static class ViewHolder extends a0 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** Told whenever the adapter's data changes. */
    public abstract static class AdapterDataObserver {
        public void onChanged() {
        }
    }

    /** OnItemTouchListener (obfuscated name): sees touches before the list and its items. */
    public interface p {
        boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent e);

        void onTouchEvent(RecyclerView recyclerView, MotionEvent e);

        default void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }

    /** OnChildAttachStateChangeListener (obfuscated name): told when item views are added and removed. */
    public interface n_2 {
        default void onChildViewAttachedToWindow(View view) {
        }

        default void onChildViewDetachedFromWindow(View view) {
        }
    }

    /** Orientation and span of the lines; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        int orientation = VERTICAL;
        int spanCount = 1;
    }

    /** Item decoration: only kept by the list (nothing is drawn). */
    public abstract static class ItemDecoration {
    }
}
