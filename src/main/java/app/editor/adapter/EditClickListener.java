/*
 * Handles a tap on a grid cell's edit button. It points the adapter's host at the static
 * ImageEditActivity instance and stores the tapped position on that activity. It then launches
 * EditImageActivity for the cell's image path, with a "callfromvideo" flag, using request code 9.
 */
package app.editor.adapter;

import android.content.Intent;
import android.view.View;

import com.talnemex.slideshow.video.maker.UI.ImageEditActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class EditClickListener implements View.OnClickListener {

    public final SelectedImageAdapter adapter;
    public final String path;
    public final int position;

    public EditClickListener(SelectedImageAdapter adapter, String path, int position) {
        this.adapter = adapter;
        this.path = path;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The next step casts this instance to ImageEditActivity, so a null instance fails when
        // selectedPosition is set. The assignment also replaces any earlier host on the adapter.
        SelectedImageAdapter.EditorHost host = adapter.host = ImageEditActivity.instance;

        ImageEditActivity activity = (ImageEditActivity) host;
        activity.selectedPosition = position;

        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra("imagepath", path);
        intent.putExtra("callfromvideo", true);
        activity.startActivityForResult(intent, 9);
    }
}
