/*
 * Lists fixed aspect ratios as text rows, showing the selected one in the accent color and the
 * rest in white. A tap applies the ratio to the CropDialog's crop view. onClick updates
 * selectedPosition and selectedRatio together, and a full rebind then moves the highlight.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;

import app.crop.dialog.CropDialog;

import java.util.Arrays;
import java.util.List;

public class RatioAdapter extends RecyclerView.Adapter {


    public Context context;
    public RatioListener listener;

    public List<AspectRatioItem> ratios;

    public AspectRatioItem selectedRatio;
    public int selectedPosition;

    public RatioAdapter(Context context) {
        this.context = context;
        // Arrays.asList gives a fixed-size list, so add or remove on ratios throws
        // UnsupportedOperationException; entries can only be replaced with set.
        this.ratios = Arrays.asList(
                new AspectRatioItem(10, 10, "Free", "Free"),
                new AspectRatioItem(1, 1, "1:1", "1:1"),
                new AspectRatioItem(4, 3, "4:3", "4:3"),
                new AspectRatioItem(3, 4, "3:4", "3:4"),
                new AspectRatioItem(5, 4, "5:4", "5:4"),
                new AspectRatioItem(4, 5, "4:5", "4:5"),
                new AspectRatioItem(3, 2, "3:2", "3:2"),
                new AspectRatioItem(2, 3, "2:3", "2:3"),
                new AspectRatioItem(9, 16, "9:16", "9:16"),
                new AspectRatioItem(16, 9, "16:9", "16:9")
        );

        // selectedPosition defaults to 0, so both fields point at the "Free" entry until the first
        // tap; CropDialog starts its crop view unfixed to match.
        this.selectedRatio = this.ratios.get(0);
    }

    @Override
    public int getItemCount() {
        return this.ratios.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatioViewHolder ratioHolder = (RatioViewHolder) holder;
        AspectRatioItem item = this.ratios.get(position);

        // label and activeLabel hold the same text in every entry here, so only the text color
        // marks the selection.
        if (position == this.selectedPosition) {
            ratioHolder.previewText.setText(item.activeLabel);
            ratioHolder.previewText.setTextColor(this.context.getResources().getColor(R.color.colorAccent));
        } else {
            ratioHolder.previewText.setText(item.label);
            ratioHolder.previewText.setTextColor(this.context.getResources().getColor(R.color.white));
        }
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RatioViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_aspect_ratio, parent, false));
    }

    public interface RatioListener {
    }

    public class RatioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView previewText;

        public RatioViewHolder(View itemView) {
            super(itemView);

            this.previewText = itemView.findViewById(R.id.aspect_ratio_preview);
            this.previewText.setOnClickListener(this);
        }

        public void onClick(View v) {
            // Tapping the row that is already selected does nothing: there is no crop view change
            // and no rebind.
            if (RatioAdapter.this.selectedPosition != getAdapterPosition()) {
                RatioAdapter.this.selectedRatio = RatioAdapter.this.ratios.get(getAdapterPosition());
                RatioAdapter.this.selectedPosition = getAdapterPosition();

                if (RatioAdapter.this.listener != null) {
                    AspectRatioItem ratio = RatioAdapter.this.selectedRatio;
                    // The listener must be a CropDialog; its cropView is set in V, before any row
                    // can be tapped.
                    CropDialog dialog = (CropDialog) RatioAdapter.this.listener;
                    // 10:10 marks the free-form entry
                    if (ratio.a == 10 && ratio.b == 10) {
                        dialog.cropView.setFixedAspectRatio(false);
                    } else {
                        dialog.cropView.setFixedAspectRatio(true);
                        // Any entry other than the free one turns fixed mode on and passes the
                        // item's a and b. For example, tapping "9:16" after "Free" switches fixed
                        // mode on and calls setAspectRatio with that item's pair.
                        dialog.cropView.setAspectRatio(ratio.a, ratio.b);
                    }
                }

                // Rebinds every row so the old selection turns white and the new one takes the
                // accent color.
                RatioAdapter.this.notifyDataSetChanged();
            }
        }
    }
}
