/*
 * On a thumbnail tap, stores the captured position as the adapter's selectedIndex and starts
 * GenerateFilterPreviewsTask with that index as its only argument. It then rebinds every row so
 * the outline moves.
 */
package app.editor.adapter;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class FilterClickListener implements View.OnClickListener {
    public final FilterAdapter adapter;
    public final int position;

    public FilterClickListener(FilterAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        this.adapter.selectedIndex = this.position;
        ((EditImageActivity) adapter.listener).new GenerateFilterPreviewsTask().execute(new Integer[]{Integer.valueOf(FilterClickListener.this.adapter.selectedIndex)});
        this.adapter.notifyDataSetChanged();
    }
}
