/*
 * Keeps one integer level per adjustment and builds one filter config string from the nonzero
 * levels. A tap on a row sets selectedIndex, and setCurrentLevel writes into that same slot, so
 * the degree bar and the list always act on one item. Every change calls notifyDataSetChanged,
 * which rebinds all rows so the labels and the highlight stay current.
 */
package app.photoeditor.listeners.callbacks;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

import java.util.Locale;

/**
 * The adjust tool's list. Each item is a CGE config term whose value is its level (-50..50) scaled; a tap
 * selects the item and puts its level on the editor's degree bar. The callback must be the EditImageActivity.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.ItemHolder> {
    /**
     * NAMES, TERMS, BASE and STEP are parallel arrays read with the same index, so all four must
     * keep the same length and order.
     */
    public static final String[] NAMES = {"Brightness", "Contrast", "Saturation", "Exposure", "Hue", "Warmth"};
    /** Config term per item; its value is BASE + STEP * level. */
    static final String[] TERMS = {"@adjust brightness %.2f", "@adjust contrast %.2f", "@adjust saturation %.2f",
            "@adjust exposure %.2f", "@adjust hue %.2f", "@adjust whitebalance %.2f 1"};
    static final float[] BASE = {0, 1, 1, 0, 0, 0};
    static final float[] STEP = {0.01f, 0.01f, 0.02f, 0.02f, 1.8f, 0.02f};

    /**
     * All levels start at 0, so getCurrentConfig returns an empty string until some level changes.
     */
    public final int[] levels = new int[NAMES.length];
    public int selectedIndex;
    public final Context context;
    public final EditImageActivity activity;

    public EffectAdapter(Context context, EditorCallback callback) {
        this.context = context;
        // The cast throws ClassCastException for any other EditorCallback.
        this.activity = (EditImageActivity) callback;
    }

    public void setCurrentLevel(int level) {
        levels[selectedIndex] = level;
        notifyDataSetChanged();
    }

    /** The terms of the items whose level is not 0, in list order; "" when none. */
    public String getCurrentConfig() {
        StringBuilder config = new StringBuilder();
        for (int i = 0; i < NAMES.length; i++) {
            if (levels[i] != 0) {
                // Example: Contrast at level 25 gives 1 + 0.01 * 25 = 1.25, written as "@adjust
                // contrast 1.25", and Hue at -50 gives -90.00. Locale.US keeps the decimal
                // separator a dot on any device, and the leading space separates terms and is
                // trimmed at the end.
                config.append(' ').append(String.format(Locale.US, TERMS[i], BASE[i] + STEP[i] * levels[i]));
            }
        }
        return config.toString().trim();
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView view = new TextView(context);
        // 12 dp in pixels, so at density 3 each side gets 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        view.setPadding(pad, 0, pad, 0);
        view.setGravity(Gravity.CENTER);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // A nonzero level is shown after the name, for example "Warmth -10".
        holder.name.setText(levels[position] == 0 ? NAMES[position] : NAMES[position] + " " + levels[position]);
        holder.name.setTextColor(context.getResources().getColor(position == selectedIndex ? R.color.colorAccent : R.color.white));
    }

    @Override
    public int getItemCount() {
        return NAMES.length;
    }

    public class ItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView name;

        public ItemHolder(TextView itemView) {
            super(itemView);
            name = itemView;
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            selectedIndex = getAdapterPosition();
            // The bar jumps to the stored level of the newly selected item, so further changes
            // continue from it.
            activity.adjustLevelSeekBar.setCurrentDegrees(levels[selectedIndex]);
            notifyDataSetChanged();
        }
    }
}
