/*
 * Opens GalleryFullActivity when a photo cell is tapped. The intent carries no extras, so the
 * tapped position is left in the static PhotoListFragment.clickedPosition first. Any exception is
 * printed and passed to i_2.a().b.
 */
package app.mycreation;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.talnemex.slideshow.video.maker.UI.GalleryFullActivity;

import d.j.d.k.i_2;

public class PhotoItemClickListener implements AdapterView.OnItemClickListener {

    public final PhotoListFragment fragment;

    public PhotoItemClickListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        PhotoListFragment.clickedPosition = position;
        try {
            Intent intent = new Intent(fragment.d(), GalleryFullActivity.class);
            fragment.L0(intent);
        } catch (Exception e) {
            e.printStackTrace();
            i_2.a().b(e);
        }
    }
}
