/*
 * Shows the images in the shared MyApplication.imagePaths list as a numbered grid, with a
 * thumbnail, an edit button and a remove button in each cell. Binding loads the thumbnail through
 * the image loader and attaches a new RemoveClickListener and EditClickListener that carry the
 * cell's position and path. The remove listener changes the list and calls notifyDataSetChanged,
 * so every cell rebinds with fresh positions.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;

public class SelectedImageAdapter extends RecyclerView.Adapter {

    /**
     * Marker type with no members; EditClickListener stores ImageEditActivity.instance here and
     * casts it back.
     */
    public interface EditorHost { }

    public MyApplication app;
    public LayoutInflater inflater;
    public d.e.a.m_2 imageLoader;

    /**
     * Stays null until the first edit tap sets it.
     */
    public EditorHost host;

    public SelectedImageAdapter(Context context) {
        app = MyApplication.instance;
        inflater = LayoutInflater.from(context);
        imageLoader = d.e.a.i_2.f(context);
    }

    /**
     * The count is read straight from the shared list, so changes made elsewhere show only after a
     * notify call.
     */
    @Override public int getItemCount() { return app.imagePaths.size(); }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        SelectedViewHolder h = (SelectedViewHolder) vh;

        h.parent.setVisibility(View.VISIBLE);

        String path = "";
        // Falls back to an empty path if the list has shrunk below this position.
        if (app.imagePaths.size() > position) path = app.imagePaths.get(position);

        imageLoader.c(path).d(h.ivThumbNail);
        h.ivEdit.setVisibility(View.VISIBLE);

        // The remove buttons are hidden once three or fewer images remain, so these buttons cannot
        // take the grid below three. For example, with four images one can be removed, and the
        // rebind then hides every button.
        if (getItemCount() <= 3) h.ivRemove.setVisibility(View.GONE);
        else h.ivRemove.setVisibility(View.VISIBLE);

        // Shows a 1-based number, so position 0 reads "1".
        h.textNumber.setText(position + 1 + "");

        h.ivRemove.setOnClickListener(new RemoveClickListener(this, position, path));
        h.ivEdit.setOnClickListener(new EditClickListener(this, path, position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.grid_selected_item, parent, false);
        SelectedViewHolder h = new SelectedViewHolder(v);
        if (getItemViewType(viewType) == 1) h.parent.setVisibility(View.INVISIBLE);
        else h.parent.setVisibility(View.VISIBLE);
        return h;
    }

    public class SelectedViewHolder extends RecyclerView.ViewHolder {
        public View parent;
        public TextView textNumber;
        public ImageView ivThumbNail, ivRemove, ivEdit;

        public SelectedViewHolder(View itemView) {
            super(itemView);
            parent = itemView;
            textNumber = itemView.findViewById(R.id.textNumber);
            textNumber.setVisibility(View.INVISIBLE);
            ivThumbNail = itemView.findViewById(R.id.ivThumb);
            ivRemove = itemView.findViewById(R.id.ivRemove);
            ivEdit = itemView.findViewById(R.id.ivEdit);
        }
    }
}
