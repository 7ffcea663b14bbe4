/*
 * Supplies the icon tabs of a RecyclerTabLayout that sits over a ViewPager of sticker categories.
 * Each tab loads its category's icon, with a placeholder drawable, and is shown as selected when
 * its position equals the layout's indicatorPosition. Tapping a tab moves the ViewPager to the
 * page with the same index, so the tab order and the page order must match.
 */
package app.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.adapters.RecyclerTabLayout;
import com.talnemex.slideshow.video.maker.data.StickerData;

import java.util.ArrayList;

public class TabStickerAdapter extends RecyclerTabLayout.TabAdapter<TabStickerAdapter.TabViewHolder> {
    public Context context;
    public ArrayList<StickerData> stickers;

    public TabStickerAdapter(ViewPager pager,Context context,
                             ArrayList<StickerData> stickers) {
        super(pager);
        this.context = context;
        viewPager.getAdapter();
        this.stickers = stickers;
    }

    @Override
    public TabViewHolder onCreateViewHolder( ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_tab_view, parent, false);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder( TabViewHolder holder, int position) {
        d.e.a.d_2 request = d.e.a.i_2.f(context).b(stickers.get(position).getStickerIcon());
        request.u = R.drawable.icon_placeholder;
        request.d(holder.thumb);
        // The selected state is set again on every bind, so a recycled holder never keeps the
        // selected look of another tab. A change of indicator is therefore shown only when the
        // tabs are rebound.
        holder.thumb.setSelected(position == indicatorPosition);
    }

    @Override
    public int getItemCount() {
        return stickers.size();
    }

    public class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public TabViewHolder( View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.image);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Uses the adapter position at tap time as the page index.
                    viewPager.setCurrentItem(getAdapterPosition());
                }
            });
        }
    }
}
