/*
 * RecyclerView adapter for frame tiles. Item 0 is the no-frame tile with resource id -1, and item
 * n shows FRAMES[n - 1]. Each bind attaches a FrameClickListener that carries that position and
 * id. The highlight comes from selectedPosition, which the listener updates before asking for a
 * rebind.
 */
package app.editor.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * The frame overlays: "none" first, then the frame drawables. Taps go through FrameClickListener.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public static final int[] FRAMES = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3};

    public final VideoThemeActivity activity;
    /** Index of the highlighted item, as text. */
    public String selectedPosition = "0";

    /** A new theme screen starts without a frame. */
    public FrameAdapter(VideoThemeActivity activity) {
        this.activity = activity;
        // Resets the shared static frame selection, so the first tap on any real frame counts as a
        // change.
        VideoThemeActivity.frameSelection.selectedResId = -1;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(activity.getLayoutInflater().inflate(R.layout.frame_item, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        ImageView thumb = (ImageView) holder.itemView;
        // For example, position 2 maps to FRAMES[1], which is frame_2.
        int resId = position == 0 ? -1 : FRAMES[position - 1];
        thumb.setImageResource(position == 0 ? R.drawable.ic_frame_none : resId);
        boolean selected = String.valueOf(position).equals(selectedPosition);
        // colorAccent marks the selected tile and colorPrimary the rest.
        thumb.setBackgroundColor(c.k.c.a.d_2.a(activity, selected ? R.color.colorAccent : R.color.colorPrimary));
        thumb.setOnClickListener(new FrameClickListener(this, position, resId));
    }

    @Override
    public int getItemCount() {
        // The extra item is the no-frame tile.
        return FRAMES.length + 1;
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public FrameHolder(View itemView) {
            super(itemView);
        }
    }
}
