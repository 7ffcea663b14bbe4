/*
 * Drives the photo grid's multi-select action mode for the PhotoListFragment it is given. Opening
 * the mode sizes the adapter's checkedItems to photoPaths and attaches the menu. Each check toggle
 * updates both checkedItems and selectedItems and redraws the grid, and ending the mode clears
 * them and nulls the fragment's actionMode. Delete asks for confirmation before running
 * DeletePhotosTask, while share runs SharePhotosTask directly. Both tasks read checkedItems, so
 * the flags must stay set until a task has used them.
 */
package app.mycreation;

import android.content.DialogInterface;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.AbsListView;

import androidx.appcompat.app.AlertController;

import com.talnemex.slideshow.video.maker.R;

public class PhotoChoiceListener implements AbsListView.MultiChoiceModeListener {

    public final PhotoListFragment fragment;

    public PhotoChoiceListener(PhotoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onActionItemClicked(final ActionMode mode, final MenuItem item) {
        // The mode is left open and true is returned, so the checked flags survive while the
        // dialog is up; each task finishes the mode itself once it is done.
        switch (item.getItemId()) {
            case R.id.menu_delete:
                c.b.b.c_2.a builder = new c.b.b.c_2.a(fragment.d());

                AlertController.b_2 params = builder.a;
                params.f = "Are you sure want to delete this image?";
                // Yes builds a new DeletePhotosTask, since an AsyncTask instance can be executed
                // only once; No only dismisses the dialog.
                DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        (fragment.new DeletePhotosTask()).execute();
                    }
                };
                params.g = "Yes";
                params.h = yesListener;
                DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                params.i = "No";
                params.j = noListener;
                params.m = false;
                builder.b();
                break;

            case R.id.menu_share:
                (fragment.new SharePhotosTask()).execute();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        fragment.actionMode = mode;
        // Sized from photoPaths at the moment the mode opens, so grid positions index this array;
        // for example, 12 photos give 12 flags, all false.
        fragment.adapter.checkedItems = new boolean[PhotoListFragment.photoPaths.size()];
        fragment.adapter.selectedItems = new SparseBooleanArray();
        MenuInflater inflater = mode.getMenuInflater();
        inflater.inflate(R.menu.menu_setting, menu);
        return true;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        for (int i = 0; i < fragment.adapter.checkedItems.length; i++)
            fragment.adapter.checkedItems[i] = false;
        fragment.adapter.selectedItems.clear();
        fragment.adapter.notifyDataSetChanged();
        // With actionMode null, PhotoAdapter.getView hides every selection overlay on the redraw.
        fragment.actionMode = null;
    }

    @Override
    public void onItemCheckedStateChanged(ActionMode mode, int position,
                                          long id, boolean checked) {
        // The title counts the grid's own checked state, not checkedItems; for example, three
        // checked cells give "3 Selected".
        final int checkedCount = fragment.gridView.getCheckedItemCount();

        mode.setTitle(checkedCount
                + " Selected");

        fragment.adapter.checkedItems[position] = checked;
        if (checked) {
            fragment.adapter.selectedItems.put(position, checked);
        } else {
            fragment.adapter.selectedItems.delete(position);
        }
        fragment.adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return true;
    }

}
