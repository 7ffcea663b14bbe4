/*
 * Shows the editor's tool row and, on a tap, switches the EditImageActivity into that tool. The
 * constructor fills tools in display order, and onBindViewHolder copies each name and icon into
 * its row. The click listener set up in ToolViewHolder maps the tapped position back to its
 * EditTool, casts the listener to EditImageActivity, sets editMode, then runs that tool's setup.
 * Most tools hide the save control, slide the tool row down and slide their own panel up, while
 * crop opens a CropDialog instead. Every tap ends by clearing the handling sticker.
 */
package app.editor.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.data.Filter;
import com.talnemex.slideshow.video.maker.view.PhotoEditorView;

import app.ads.tools.EditTool;
import app.crop.dialog.CropDialog;
import app.photoeditor.listeners.callbacks.EffectAdapter;

import java.util.ArrayList;
import java.util.List;

public class ToolsAdapter extends RecyclerView.Adapter {

    /**
     * The order of this list is the order on screen, and the click listener indexes it by the
     * row's layout position.
     */
    public List<ToolItem> tools = new ArrayList();
    /**
     * Must be an EditImageActivity, since the click listener casts it; any other ToolsListener
     * implementation throws ClassCastException on the first tap.
     */
    public ToolsListener listener;

    public ToolsAdapter( ToolsListener listener) {
        this.listener = listener;
        // Five entries; EditTool.NONE has no row, so this adapter never sets editMode to NONE.
        this.tools.add(new ToolItem("Filter", R.drawable.ic_tool_filter, EditTool.FILTER));

        this.tools.add(new ToolItem("Sticker", R.drawable.ic_tool_sticker, EditTool.STICKER));

        this.tools.add(new ToolItem("Text", R.drawable.ic_tool_text, EditTool.TEXT));

        this.tools.add(new ToolItem("Crop", R.drawable.ic_tool_crop, EditTool.CROP));

        this.tools.add(new ToolItem("Adjust", R.drawable.ic_tool_adjust, EditTool.ADJUST));
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ToolsAdapter.ToolViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_editing_tools, parent, false));
    }

    /**
     * Binding sets only the text and icon; the click listener lives in the holder, so it is
     * created once per holder rather than once per bind.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ToolsAdapter.ToolViewHolder toolHolder = (ToolViewHolder) holder;
        ToolItem item = this.tools.get(position);

        toolHolder.label.setText(item.name);
        toolHolder.icon.setImageResource(item.iconRes);
    }

    public int getItemCount() {
        return this.tools.size();
    }

    public interface ToolsListener {
    }

    public class ToolItem {
        public int iconRes;
        public String name;
        public EditTool action;

        public ToolItem(String name, int iconRes, EditTool action) {
            this.name = name;
            this.iconRes = iconRes;
            this.action = action;
        }
    }

    public class ToolViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;

        public TextView label;
        public ConstraintLayout wrapper;

        public ToolViewHolder(View v) {
            super(v);
            this.icon = v.findViewById(R.id.imgToolIcon);
            this.label = v.findViewById(R.id.txtTool);

            this.wrapper = v.findViewById(R.id.wrapTool);
            this.wrapper.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    // getLayoutPosition indexes tools directly because the list never changes
                    // after construction.
                    EditTool tool = ToolsAdapter.this.tools.get(ToolViewHolder.this.getLayoutPosition()).action;
                    EditImageActivity activity = (EditImageActivity) ToolsAdapter.this.listener;
                    // Assigned before the switch, so every branch, default included, leaves the
                    // activity in the tapped tool's mode; a finished crop later resets it to NONE.
                    activity.editMode = tool;

                    switch (tool) {
                        // Tools not listed here only set editMode and clear the sticker.
                        case TEXT: {
                            activity.hideSaveControl();
                            PhotoEditorView editorView = activity.photoEditorView;
                            // drawOverlay is turned off and the view invalidated so it redraws at
                            // once without the overlay, before the text dialog opens.
                            editorView.drawOverlay = false;
                            editorView.invalidate();
                            activity.showTextStickerDialog();
                            activity.slideDown(activity.toolsRecyclerView);
                            activity.slideUp(activity.textLayout);
                            activity.addTextButton.setVisibility(View.VISIBLE);
                            break;
                        }
                        case FILTER: {
                            activity.hideSaveControl();
                            // Cleared first so the list holds exactly one drawable, the bitmap
                            // shown right now, whatever was applied before.
                            activity.sourceDrawables.clear();
                            BitmapDrawable drawable = new BitmapDrawable(activity.getResources(),
                                    activity.photoEditorView.getCurrentBitmap());
                            activity.sourceDrawables.add(drawable);
                            ArrayList<Filter> filters = new ArrayList<>();
                            // List position is the index GenerateFilterPreviewsTask receives, so reordering
                            // changes which index a thumbnail sends; Original stays first to match
                            // selectedIndex 0.
                            filters.add(new Filter(R.drawable.filter_1_thumb, "Original"));
                            filters.add(new Filter(R.drawable.filter_2_thumb, "Tropic"));
                            filters.add(new Filter(R.drawable.filter_3_thumb, "Valencia"));
                            filters.add(new Filter(R.drawable.filter_4_thumb, "Nashville"));
                            filters.add(new Filter(R.drawable.filter_5_thumb, "B&W"));
                            filters.add(new Filter(R.drawable.filter_6_thumb, "Lomo"));
                            filters.add(new Filter(R.drawable.filter_7_thumb, "Autumn"));
                            filters.add(new Filter(R.drawable.filter_8_thumb, "Fresh"));
                            filters.add(new Filter(R.drawable.filter_9_thumb, "Elegance"));
                            filters.add(new Filter(R.drawable.filter_10_thumb, "Mellow"));
                            filters.add(new Filter(R.drawable.filter_11_thumb, "Time"));
                            filters.add(new Filter(R.drawable.filter_12_thumb, "Earlybird"));
                            filters.add(new Filter(R.drawable.filter_13_thumb, "Dark"));
                            filters.add(new Filter(R.drawable.filter_14_thumb, "Retro"));
                            filters.add(new Filter(R.drawable.filter_15_thumb, "Twilight"));
                            filters.add(new Filter(R.drawable.filter_16_thumb, "Inkwell"));
                            filters.add(new Filter(R.drawable.filter_17_thumb, "Rise"));
                            filters.add(new Filter(R.drawable.filter_18_thumb, "Myth"));
                            filters.add(new Filter(R.drawable.filter_19_thumb, "Soft"));
                            filters.add(new Filter(R.drawable.filter_20_thumb, "Sweet"));
                            filters.add(new Filter(R.drawable.filter_21_thumb, "Forest"));
                            // The activity is passed as both the context and the FilterListener;
                            // FilterClickListener casts that listener back to EditImageActivity. A
                            // new adapter each time also resets selectedIndex to 0.
                            FilterAdapter filterAdapter = new FilterAdapter(activity, filters, activity);
                            activity.filterRecyclerView.setAdapter(filterAdapter);
                            activity.slideDown(activity.toolsRecyclerView);
                            activity.slideUp(activity.filterLayout);
                            break;
                        }
                        case CROP: {
                            // Crop does not call hideSaveControl; it hands the current bitmap to
                            // the dialog, and the result comes back through CropTask.
                            Bitmap currentBitmap = activity.photoEditorView.getCurrentBitmap();
                            CropDialog cropDialog = new CropDialog();
                            // bitmap and callback are set before R0 is called, because p0 hands
                            // bitmap to the crop view and CropTask casts callback to
                            // EditImageActivity when the crop finishes.
                            cropDialog.bitmap = currentBitmap;
                            cropDialog.callback = activity;
                            cropDialog.R0(activity.getSupportFragmentManager(), "CropDialogFragment");
                            break;
                        }
                        case STICKER: {
                            activity.hideSaveControl();
                            PhotoEditorView editorView = activity.photoEditorView;
                            // The same overlay reset as for text, but no dialog follows; the
                            // sticker panel slides in instead.
                            editorView.drawOverlay = false;
                            editorView.invalidate();
                            activity.slideDown(activity.toolsRecyclerView);
                            activity.slideUp(activity.stickerLayout);
                            break;
                        }
                        case ADJUST: {
                            activity.hideSaveControl();
                            activity.compareAdjustButton.setVisibility(View.VISIBLE);
                            // The seek bar returns to 0 and a fresh EffectAdapter replaces the
                            // previous one, so each visit starts from the adapter's initial state.
                            activity.adjustLevelSeekBar.setCurrentDegrees(0);
                            EffectAdapter effectAdapter = activity.adjustAdapter = new EffectAdapter(activity.getApplicationContext(),
                                    activity);
                            activity.adjustRecyclerView.setAdapter(effectAdapter);
                            // The GL surface gets the new adapter's current config right away, so
                            // the preview matches the fresh adapter before any effect is touched.
                            activity.imageProcessor.glSurfaceView.setFilterWithConfig(activity.adjustAdapter.getCurrentConfig());
                            activity.slideUp(activity.adjustLayout);
                            activity.slideDown(activity.toolsRecyclerView);
                            break;
                        }
                        default:
                            break;
                    }

                    // Runs after every branch, crop and default included, so no sticker stays
                    // selected when a tool opens.
                    activity.photoEditorView.setHandlingSticker(null);
                }
            });
        }
    }
}
