/*
 * Binds each Filter to a row with its thumbnail and name. The thumbnail at selectedIndex gets an
 * accent-colored outline and the others a transparent one. Each thumbnail gets a
 * FilterClickListener carrying its position. The selection lives only in selectedIndex, which the
 * click listener updates before a full rebind.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.data.Filter;
import com.github.siyamed.shapeimageview.RoundedImageView;

import com.talnemex.slideshow.video.maker.utils.ViewUtils;

import java.util.ArrayList;

/**
 * Thumbnail strip; the listener must be an EditImageActivity, because FilterClickListener casts it
 * to start GenerateFilterPreviewsTask.
 */
public class FilterAdapter extends RecyclerView.Adapter {

    public ArrayList<Filter> filters;
    public FilterListener listener;
    /**
     * 3 dp converted to pixels once, in the constructor.
     */
    public int borderWidth;
    /**
     * Starts at 0, so the first filter, "Original" in ToolsAdapter's list, is outlined when the
     * strip opens.
     */
    public int selectedIndex = 0;
    public Context context;

    public FilterAdapter(Context context, ArrayList<Filter> filters, FilterListener listener) {
        this.context = context;
        this.filters = filters;
        this.listener = listener;
        this.borderWidth = ViewUtils.dpToPx(context, 3);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_filter_view, parent, false);
        return new FilterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;
        filterViewHolder.image.setImageResource(this.filters.get(position).getImgFilterID());
        filterViewHolder.nameView.setText(this.filters.get(position).getFilterName());

        // Both branches set the same width and only the color differs, so a selected thumbnail
        // keeps the same size as the others.
        if (this.selectedIndex == position) {
            filterViewHolder.image.setBorderColor(this.context.getResources().getColor(R.color.colorAccent));
            filterViewHolder.image.setBorderWidth(this.borderWidth);
        } else {
            filterViewHolder.image.setBorderColor(Color.TRANSPARENT);
            filterViewHolder.image.setBorderWidth(this.borderWidth);
        }

        // A fresh listener is created per bind and captures this position; every click triggers
        // notifyDataSetChanged, so recycled rows get their current position on the next bind.
        filterViewHolder.image.setOnClickListener(new FilterClickListener(this, position));

    }

    @Override
    public int getItemCount() {
        return this.filters.size();
    }

    public interface FilterListener {
    }

    public class FilterViewHolder extends RecyclerView.ViewHolder {

        public RoundedImageView image;
        public TextView nameView;

        public FilterViewHolder(View v) {
            super(v);
            this.image = v.findViewById(R.id.imgFilterView);
            this.nameView = v.findViewById(R.id.txtFilterName);
        }
    }
}
