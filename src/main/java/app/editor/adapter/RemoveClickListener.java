/*
 * Removes one image from the shared application list when its remove button is tapped, lowers
 * maxImageCount, marks the images as changed and makes the adapter rebind.
 */
package app.editor.adapter;

import android.view.View;

import com.talnemex.slideshow.video.maker.MyApplication;

public class RemoveClickListener implements View.OnClickListener {

    public final SelectedImageAdapter adapter;
    public final int position;
    public final String path;

    public RemoveClickListener(SelectedImageAdapter adapter, int position, String path) {
        this.adapter = adapter;
        this.position = position;
        this.path = path;
    }

    @Override
    public void onClick(View view) {
        MyApplication app = adapter.app;
        // Caps maxImageCount at position - 1, floored at 0. For example, removing position 5 from
        // a count of 10 leaves 4, while position 0 or 1 gives 0.
        app.maxImageCount = Math.min(app.maxImageCount, Math.max(0, position - 1));
        MyApplication.imagesChanged = true;
        // Skips the removal when the captured position is past the end of the list.
        if (position < app.imagePaths.size()) {
            app.imagePaths.remove(position);
        }
        adapter.notifyDataSetChanged();
    }
}
