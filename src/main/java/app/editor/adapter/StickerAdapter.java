/*
 * Lists sticker image file paths as square grid cells sized from the given column width. Binding
 * loads each path into the cell's thumbnail. Tapping a cell decodes that file into a Bitmap, wraps
 * it in a DrawableSticker and adds it to the photo editor view of the EditImageActivity passed in
 * as listener. The tap then slides the sticker list away and shows the add button again.
 */
package app.editor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

import java.util.List;

import app.ads.sticker.DrawableSticker;

public class StickerAdapter extends  RecyclerView.Adapter<StickerAdapter.StickerViewHolder>{
    public Context context;
    public List<String> stickers;
    public int columnWidth;
    /**
     * Must be the EditImageActivity itself, because the click handler casts it to that type.
     */
    public  StickerListener listener;

    public StickerAdapter(Context context, List<String> stickers, int columnWidth, StickerListener listener) {
        this.context = context;
        this.stickers = stickers;
        this.columnWidth = columnWidth;
        this.listener = listener;
    }

    @Override
    public StickerViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.row_sticker_item,parent,false);
        return new StickerViewHolder(v);
    }

    @Override
    public void onBindViewHolder( StickerViewHolder holder, int position) {
        // Any exception from loading is swallowed, and the cell's thumbnail is left unchanged.
        try {
            d.e.a.i_2.f(context).c(stickers.get(position)).d(holder.thumb);
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class StickerViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        public ImageView thumb;
        public RelativeLayout wrapper;

        public StickerViewHolder( View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.txt_vp_item_list);
            wrapper = itemView.findViewById(R.id.sticker_wrapper);

            // set width & height for sticker content
            ViewGroup.LayoutParams params = wrapper.getLayoutParams();
            // Each cell is a square one quarter of columnWidth on each side; for example, 1080
            // gives cells of 270 by 270.
            params.height = params.width = columnWidth / 4;
            wrapper.setLayoutParams(params);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The file is chosen by the adapter position at tap time rather than by a position
            // captured when the cell was bound.
            int position = getAdapterPosition();
            Bitmap bitmap = BitmapFactory.decodeFile(stickers.get(position));
            EditImageActivity activity = (EditImageActivity) listener;
            // The sticker is added before the list is hidden, so it is already on the editor view
            // when the list slides away.
            activity.photoEditorView.addSticker(new DrawableSticker(new BitmapDrawable(activity.getResources(), bitmap)));
            // After the sticker is added, the sticker list slides away and the add button is shown.
            activity.slideDown(activity.stickerListWrapper);
            activity.addStickerButton.setVisibility(View.VISIBLE);
        }
    }

    public interface StickerListener{
    }
}
