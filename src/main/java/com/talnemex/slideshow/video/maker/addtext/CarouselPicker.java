/*
 * Shows a horizontal picker of colour swatches and images in which neighbouring pages overlap, so
 * that several items are visible side by side. The pager sizes its height to its tallest page and
 * sets a negative page margin, so each page starts only the overlap distance after the one before
 * it. CarouselAdapter inflates one page per PickerItem and shows either the item's drawable or a
 * view filled with its parsed colour. ColorItem and ImageItem are the two item kinds, and isImage
 * tells the adapter which one it has.
 */
package com.talnemex.slideshow.video.maker.addtext;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import com.talnemex.slideshow.video.maker.R;

import app.ads.AttrIds;
import com.talnemex.slideshow.video.maker.utils.ViewUtils;

public class CarouselPicker extends ViewPager {
    public int overlap;
    public Context context;

    public CarouselPicker(Context context) {
        this(context, null);
        this.context = context;
    }

    public CarouselPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Lets each page draw outside its own bounds, so overlapping neighbours are not cut off.
        setClipChildren(false);
        setFadingEdgeLength(0);
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs, AttrIds.carouselPickerAttrs, 0, 0);
        // Overlap in dp, read from index 0 of AttrIds.carouselPickerAttrs; 15 when the attribute
        // is not set.
        overlap = typedArray.getInt(0, 15);
        typedArray.recycle();
    }

    /**
     * Measures every attached child with the pager's width and no height limit, then forces the
     * pager to exactly the tallest child's height; with no children the height is 0.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int i = 0;
        int maxHeight = 0;
        int childHeight = 0;

        //find the tallest view in the pager
        while (i < getChildCount()) {
            View child = getChildAt(i);
            // An UNSPECIFIED height spec lets each child report its natural height instead of
            // being held to the pager's current height.
            child.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            childHeight = child.getMeasuredHeight();
            if (childHeight > maxHeight)
                maxHeight = childHeight;
            i++;
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY));
        // The margin is set after super.onMeasure so that getMeasuredWidth is current: for a width
        // of 1080 and a dpToPx result of 45, the margin is -1035, so each page sits 45 px past the
        // previous one.
        setPageMargin(0 - getMeasuredWidth() + ViewUtils.dpToPx(context, overlap));
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // Keeps every page instantiated rather than only the neighbours of the current one, so all
        // overlapping items stay drawn; the adapter must already hold its items here.
        setOffscreenPageLimit(adapter.getCount());
    }

    public interface PickerItem {
        String getColor();

        Bitmap getBitmap();

        Drawable getDrawable();

        boolean isImage();
    }

    public static class CarouselAdapter extends PagerAdapter {
        public Context context;
        public List<PickerItem> items;
        public int layoutId;

        /**
         * A layout of 0 falls back to R.layout.carousel_picker, which must contain views with ids
         * icon and color.
         */
        public CarouselAdapter(Context context, List<PickerItem> items, int layout) {
            this.context = context;
            layoutId = layout;
            this.items = items;
            if (layoutId == 0)
                layoutId = R.layout.carousel_picker;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // With a null root the layout's own root layout params are ignored and the pager
            // supplies its own when the page is added.
            View page = LayoutInflater.from(this.context).inflate(layoutId, null);
            ImageView icon = page.findViewById(R.id.icon);
            View color = page.findViewById(R.id.color);
            PickerItem item = items.get(position);
            icon.setVisibility(View.VISIBLE);
            // Image items hide the colour view. Colour items hide the icon. An item that is
            // neither keeps the icon visible with no drawable set and leaves the colour view as
            // inflated.
            if (item.isImage()) {
                icon.setVisibility(View.VISIBLE);
                color.setVisibility(View.GONE);
                icon.setImageDrawable(item.getDrawable());
            } else if (item.getColor() != null) {
                icon.setVisibility(View.GONE);
                color.setVisibility(View.VISIBLE);
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // such as one without a leading # or a known colour name.
                color.setBackgroundColor(Color.parseColor(item.getColor()));
            }
            // The position is stored as the page's tag so that the page can later be matched to
            // its item index.
            page.setTag(Integer.valueOf(position));
            container.addView(page);
            return page;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself, so identity is enough to match a view
            // to its key.
            return view == object;
        }
    }

    public static class ColorItem implements PickerItem {
        public String color;

        public ColorItem(String color) {
            this.color = color;
        }

        @Override
        public String getColor() {
            return this.color;
        }

        @Override
        public boolean isImage() {
            return false;
        }

        @Override
        public Bitmap getBitmap() {
            return null;
        }

        @Override
        public Drawable getDrawable() {
            return null;
        }
    }

    public static class ImageItem implements PickerItem {
        public Drawable drawable;
        public Bitmap bitmap;

        public ImageItem(Drawable drawable) {
            this.drawable = drawable;
            // The drawable must be a BitmapDrawable, or this cast throws ClassCastException.
            bitmap= ((BitmapDrawable) drawable).getBitmap();
        }

        @Override
        public Bitmap getBitmap() {
            return this.bitmap;
        }

        @Override
        public Drawable getDrawable() {
            return this.drawable;
        }

        @Override
        public boolean isImage() {
            return true;
        }

        @Override
        public String getColor() {
            return null;
        }
    }
}
