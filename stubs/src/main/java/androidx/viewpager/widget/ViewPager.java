package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's ViewPager: shows one page of its adapter at a time, keeps the pages within the
 * offscreen limit instantiated and moves page by page on a horizontal drag or fling.
 */
public class ViewPager extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    /**
     * AndroidX also defines SCROLL_STATE_SETTLING (2); this stub never settles, so a released drag
     * goes straight to idle.
     */
    public static final int SCROLL_STATE_DRAGGING = 1;

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    public interface PageTransformer {
        /** position: the page's offset from the current page, in page widths (0 = shown, -1 left, 1 right). */
        void transformPage(View page, float position);
    }

    /** A page the adapter instantiated: its key object and position. */
    private static class ItemInfo {
        Object object;
        int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private final ArrayList<ItemInfo> mItems = new ArrayList<>();
    private final ArrayList<OnPageChangeListener> mListeners = new ArrayList<>();
    private PagerAdapter mAdapter;
    private int mCurItem;
    private int mOffscreenLimit = 1;
    private int mPageMargin;
    private PageTransformer mTransformer;
    private boolean mReverseDrawing;

    private final int mTouchSlop;
    private final int mMinFlingVelocity;
    private final int mFlingDistance;
    private VelocityTracker mVelocityTracker;
    private boolean mDragging;
    private float mInitialX;
    private float mInitialY;
    private float mLastX;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
        mMinFlingVelocity = (int) (400 * density);
        mFlingDistance = (int) (25 * density);
        setChildrenDrawingOrderEnabled(true);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.mPagerObserver = null;
            for (ItemInfo ii : mItems) {
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
            mItems.clear();
        }
        mAdapter = adapter;
        mCurItem = 0;
        scrollTo(0, 0);
        if (adapter != null) {
            adapter.mPagerObserver = this;
            populate();
        }
        requestLayout();
    }

    public PagerAdapter getAdapter() {
        return mAdapter;
    }

    /** addOnPageChangeListener. */
    public void b(OnPageChangeListener listener) {
        mListeners.add(listener);
    }

    public int getCurrentItem() {
        return mCurItem;
    }

    /**
     * Jumps to the page at once; AndroidX's setCurrentItem(int) animates the scroll once the pager
     * has been laid out, and this stub never animates.
     */
    public void setCurrentItem(int item) {
        if (mAdapter == null || mAdapter.getCount() <= 0) {
            return;
        }
        setCurrentItemInternal(item, false);
    }

    private void setCurrentItemInternal(int item, boolean always) {
        item = Math.max(0, Math.min(item, mAdapter.getCount() - 1));
        if (!always && item == mCurItem && !mItems.isEmpty()) {
            return;
        }
        boolean selected = item != mCurItem;
        mCurItem = item;
        populate();
        scrollTo(mCurItem * pageStep(), 0);
        if (selected) {
            for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
                l.onPageSelected(item);
            }
        }
    }

    public void setOffscreenPageLimit(int limit) {
        mOffscreenLimit = Math.max(1, limit);
        populate();
    }

    /** Gap between pages in pixels; a negative margin makes pages overlap. */
    public void setPageMargin(int marginPixels) {
        if (marginPixels != mPageMargin) {
            mPageMargin = marginPixels;
            requestLayout();
        }
    }

    /** reverseDrawingOrder draws the pages from last to first, so the left one lies on top. */
    public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
        mTransformer = transformer;
        mReverseDrawing = reverseDrawingOrder;
        invalidate();
    }

    /** Instantiates the pages within the offscreen limit of the current one and destroys the others. */
    private void populate() {
        // Unlike AndroidX, populate never calls the adapter's startUpdate, finishUpdate or
        // setPrimaryItem.
        if (mAdapter == null) {
            return;
        }
        int count = mAdapter.getCount();
        int first = Math.max(0, mCurItem - mOffscreenLimit);
        int last = Math.min(count - 1, mCurItem + mOffscreenLimit);
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            if (ii.position < first || ii.position > last) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
            }
        }
        for (int pos = first; pos <= last; pos++) {
            if (infoForPosition(pos) == null) {
                mItems.add(new ItemInfo(mAdapter.instantiateItem(this, pos), pos));
            }
        }
    }

    /** Called by the adapter's notifyDataSetChanged: moves or rebuilds pages as getItemPosition says. */
    void dataSetChanged() {
        int count = mAdapter.getCount();
        int newCurItem = mCurItem;
        for (int i = mItems.size() - 1; i >= 0; i--) {
            ItemInfo ii = mItems.get(i);
            int newPos = mAdapter.getItemPosition(ii.object);
            if (newPos == PagerAdapter.POSITION_UNCHANGED) {
                continue;
            }
            if (newPos == PagerAdapter.POSITION_NONE) {
                mItems.remove(i);
                mAdapter.destroyItem(this, ii.position, ii.object);
                if (mCurItem == ii.position) {
                    newCurItem = Math.max(0, Math.min(mCurItem, count - 1));
                }
            } else {
                if (mCurItem == ii.position) {
                    newCurItem = newPos;
                }
                ii.position = newPos;
            }
        }
        newCurItem = Math.max(0, Math.min(newCurItem, count - 1));
        if (count > 0) {
            setCurrentItemInternal(newCurItem, true);
        } else {
            populate();
        }
        requestLayout();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo ii : mItems) {
            if (ii.position == position) {
                return ii;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo ii : mItems) {
            if (mAdapter.isViewFromObject(child, ii.object)) {
                return ii;
            }
        }
        return null;
    }

    private int clientWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    /** Distance in pixels from one page to the next. */
    private int pageStep() {
        // Each page spans the whole client width; AndroidX scales a page by the adapter's
        // getPageWidth, which this stub never asks.
        return clientWidth() + mPageMargin;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = MeasureSpec.makeMeasureSpec(Math.max(0, clientWidth()), MeasureSpec.EXACTLY);
        int h = MeasureSpec.makeMeasureSpec(
                Math.max(0, getMeasuredHeight() - getPaddingTop() - getPaddingBottom()), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(w, h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Every child is laid out as a page; AndroidX places children marked as decor views
        // separately, which this stub does not.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo ii = infoForChild(child);
            int left = getPaddingLeft() + (ii == null ? 0 : ii.position) * pageStep();
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
        if (!mDragging) {
            scrollTo(mCurItem * pageStep(), 0);
        }
        pageScrolled();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        pageScrolled();
    }

    /** Tells the listeners and the transformer where the pages now are. */
    private void pageScrolled() {
        int step = pageStep();
        if (step <= 0 || clientWidth() <= 0) {
            return;
        }
        int scrollX = getScrollX();
        int position = Math.floorDiv(scrollX, step);
        int offsetPixels = scrollX - position * step;
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageScrolled(position, offsetPixels / (float) step, offsetPixels);
        }
        if (mTransformer != null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                mTransformer.transformPage(child, (child.getLeft() - scrollX) / (float) clientWidth());
            }
        }
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int drawingPosition) {
        if (!mReverseDrawing || mAdapter == null) {
            return drawingPosition;
        }
        ArrayList<View> order = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            order.add(getChildAt(i));
        }
        order.sort((a, b) -> position(b) - position(a));
        return indexOfChild(order.get(drawingPosition));
    }

    private int position(View child) {
        ItemInfo ii = infoForChild(child);
        return ii == null ? -1 : ii.position;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        trackVelocity(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    float dx = Math.abs(ev.getX() - mInitialX);
                    if (dx > mTouchSlop && dx * 0.5f > Math.abs(ev.getY() - mInitialY)) {
                        startDrag(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                break;
        }
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mAdapter == null || mAdapter.getCount() == 0 || pageStep() <= 0) {
            return false;
        }
        trackVelocity(ev);
        // Only pointer index 0 is read; AndroidX follows the active pointer id through
        // ACTION_POINTER_DOWN and ACTION_POINTER_UP.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTouch(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mDragging && Math.abs(ev.getX() - mInitialX) > mTouchSlop) {
                    startDrag(ev);
                }
                if (mDragging) {
                    int max = (mAdapter.getCount() - 1) * pageStep();
                    int x = getScrollX() + (int) (mLastX - ev.getX());
                    // Scrolling past either end is clamped with no feedback; AndroidX also draws
                    // edge effects there.
                    scrollTo(Math.max(0, Math.min(x, max)), 0);
                    mLastX = ev.getX();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    mVelocityTracker.computeCurrentVelocity(1000);
                    endDrag(determineTargetPage(mVelocityTracker.getXVelocity(), ev.getX() - mInitialX));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    endDrag(mCurItem);
                }
                break;
        }
        return true;
    }

    private void trackVelocity(MotionEvent ev) {
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mVelocityTracker.clear();
        }
        mVelocityTracker.addMovement(ev);
    }

    private void startTouch(MotionEvent ev) {
        mInitialX = mLastX = ev.getX();
        mInitialY = ev.getY();
        mDragging = false;
    }

    private void startDrag(MotionEvent ev) {
        mDragging = true;
        mLastX = ev.getX() > mInitialX ? mInitialX + mTouchSlop : mInitialX - mTouchSlop;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        dispatchScrollState(SCROLL_STATE_DRAGGING);
    }

    /** A fling goes one page in its direction; otherwise the page more than 60% in view wins. */
    private int determineTargetPage(float velocity, float deltaX) {
        float offset = getScrollX() / (float) pageStep();
        int page = (int) Math.floor(offset);
        if (Math.abs(deltaX) > mFlingDistance && Math.abs(velocity) > mMinFlingVelocity) {
            return velocity > 0 ? page : page + 1;
        }
        float truncator = page >= mCurItem ? 0.4f : 0.6f;
        return page + (int) (offset - page + truncator);
    }

    private void endDrag(int target) {
        // Snaps to the target and reports idle at once; AndroidX smooth-scrolls there, staying in
        // SCROLL_STATE_SETTLING until the scroll ends.
        mDragging = false;
        setCurrentItemInternal(target, true);
        dispatchScrollState(SCROLL_STATE_IDLE);
    }

    private void dispatchScrollState(int state) {
        for (OnPageChangeListener l : new ArrayList<>(mListeners)) {
            l.onPageScrollStateChanged(state);
        }
    }
}
