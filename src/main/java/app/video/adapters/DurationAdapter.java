/*
 * Binds the time-per-image labels. labels and the activity's durationOptions are parallel, so row
 * i shows labels[i] and is highlighted when durationOptions[i] equals the static secondsPerImage.
 */
package app.video.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

import java.util.ArrayList;

/**
 * The time-per-image labels; the one matching the current time is highlighted. Taps are handled
 * by the list's RecyclerItemClickListener.
 */
public class DurationAdapter extends RecyclerView.Adapter<DurationAdapter.DurationHolder> {
    public final VideoThemeActivity activity;
    /**
     * Its size sets the row count, so durationOptions needs at least as many entries.
     */
    public final ArrayList<String> labels;

    public DurationAdapter(VideoThemeActivity activity, ArrayList<String> labels) {
        this.activity = activity;
        this.labels = labels;
    }

    @Override
    public DurationHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because the RecyclerView attaches the view itself.
        return new DurationHolder(activity.getLayoutInflater().inflate(R.layout.duration_item, parent, false));
    }

    @Override
    public void onBindViewHolder(DurationHolder holder, int position) {
        TextView label = (TextView) holder.itemView;
        label.setText(labels.get(position));
        // This is an exact comparison: only a matching row gets the accent color, and if no option
        // matches, every row keeps the primary color.
        boolean current = activity.durationOptions[position] == VideoThemeActivity.secondsPerImage;
        label.setBackgroundColor(c.k.c.a.d_2.a(activity, current ? R.color.colorAccent : R.color.colorPrimary));
    }

    @Override
    public int getItemCount() {
        return labels.size();
    }

    public static class DurationHolder extends RecyclerView.ViewHolder {
        public DurationHolder(View itemView) {
            super(itemView);
        }
    }
}
