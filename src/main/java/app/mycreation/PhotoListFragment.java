/*
 * Lists the app's edited photos in a grid and lets the user open, delete or share them. Creating
 * the view scans an app folder, chosen by Android version, into the static photoPaths list,
 * keeping only paths that contain "Editor_2", and attaches PhotoAdapter only if something was
 * found. A long-press starts the modal multi-select handled by PhotoChoiceListener, which fills
 * the adapter's checkedItems. DeletePhotosTask and SharePhotosTask then walk those flags on a
 * background thread. Back on the UI thread they drop deleted paths or send a share intent, then
 * finish the action mode, which clears the flags.
 */
package app.mycreation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import app.ads.util.DialogUtils;

import com.talnemex.slideshow.video.maker.R;

import d.e.a.r.j_2;
import d.j.d.k.i_2;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoListFragment extends Fragment {

    /**
     * Static, so it outlives this fragment and is read by index from the listeners, the adapter
     * and both tasks; it is rebuilt only when the scanned folder exists, otherwise earlier
     * contents stay.
     */
    public static ArrayList<String> photoPaths = new ArrayList<>();

    public View rootView;
    public GridView gridView;
    public LinearLayout emptyView;

    /**
     * Set by PhotoChoiceListener while multi-select is active and null otherwise; getView shows
     * selection overlays only while it is set.
     */
    public ActionMode actionMode;

    /**
     * Stays null until a scan finds at least one photo.
     */
    public PhotoAdapter adapter;
    public static int clickedPosition;

    @Override
    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        F0(true);
    }

    @SuppressLint("Recycle")
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_photo_list, container, false);
        gridView = rootView.findViewById(R.id.gvMyalbum);
        emptyView = rootView.findViewById(R.id.llNoData);
        String filePath;
        // Q and above read a fixed path under app data, while older versions read the folder named
        // after app_name on external storage; both keep only paths containing "Editor_2".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            filePath = "/data/user/0/com.talnemex.slideshow.video.maker" + "/" + C().getString(R.string.app_name);
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                // The list is cleared only after the folder proves to be a directory, so a missing
                // folder leaves earlier paths listed.
                photoPaths.clear();
                // only edited photos are listed
                for (File child : files) {
                    if (child.getAbsolutePath().contains("Editor_2")) {
                        photoPaths.add(child.getAbsolutePath());
                    }
                }
            }
        } else {
            filePath = Environment.getExternalStorageDirectory().getPath() + "/" + C().getString(R.string.app_name);
            File file = new File(filePath);
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                photoPaths.clear();
                for (File child : files) {
                    if (child.getAbsolutePath().contains("Editor_2")) {
                        photoPaths.add(child.getAbsolutePath());
                    }
                }
            }
        }

        gridView.setEmptyView(emptyView);

        // With no photos, no adapter is set and the grid shows emptyView instead.
        if (null != photoPaths
                && photoPaths.size() > 0) {
            adapter = new PhotoAdapter(d());
            gridView.setAdapter(adapter);
        }

        // Modal multiple choice lets a long-press open the action mode and sends each toggle to
        // PhotoChoiceListener.
        gridView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE_MODAL);
        gridView.setMultiChoiceModeListener(new PhotoChoiceListener(this));
        gridView.setOnItemClickListener(new PhotoItemClickListener(this));

        return rootView;
    }

    @Override
    public void l0() {
        super.l0();
        // The size check matters because adapter exists only if photos were found when the view
        // was created.
        if (null != photoPaths && photoPaths.size() > 0) {
            adapter.notifyDataSetChanged();
        }
    }

    public class PhotoAdapter extends BaseAdapter {

        public Activity activity;
        public LayoutInflater inflater;
        /**
         * Both are created by PhotoChoiceListener when the action mode opens and are null before
         * that. checkedItems is indexed by grid position and read by the tasks, while
         * selectedItems holds only the positions set to true.
         */
        public boolean[] checkedItems;
        public SparseBooleanArray selectedItems;

        public PhotoAdapter(Activity activity) {
            this.activity = activity;
            inflater = LayoutInflater.from(activity);
        }

        @Override
        public int getCount() {
            // Reads the static list directly, so a removal made by DeletePhotosTask shows after
            // notifyDataSetChanged.
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, which callers use to index photoPaths.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("InflateParams")
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call, so no selection state from a recycled view
            // carries over.
            View view = inflater.inflate(R.layout.adapter_myphoto, null, false);
            ImageView thumbView = view.findViewById(R.id.imageView);
            CardView cardView = view.findViewById(R.id.cardview);
            RelativeLayout llSelected = view.findViewById(R.id.llSelected);
            d.e.a.d_2 request = j_2.o.a(activity)
                    .c(photoPaths.get(position));
            // placeholder shown while the image loads
            request.u = R.drawable.icon_placeholder;
            request.d(thumbView);

            // checkedItems is read only while actionMode is set, because it is null before the
            // first mode opens; for example, with the mode open and checkedItems[4] true, cell 4
            // shows llSelected.
            if (PhotoListFragment.this.actionMode != null) {
                if (checkedItems[position]) {
                    llSelected.setVisibility(View.VISIBLE);
                } else {
                    llSelected.setVisibility(View.GONE);
                }
            } else {
                llSelected.setVisibility(View.GONE);
            }
            return view;
        }
    }

    /**
     * Q and above delete the file directly. Older versions delete the MediaStore row whose _data
     * column equals the path, and the file is gone afterwards only if that delete removed it.
     * DeletePhotosTask checks whether the file still exists after this call.
     */
    public void deleteMediaFile(ContentResolver cr, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (file.exists()) {
                file.delete();
            }
        } else {
            String canonicalPath;
            try {
                // The canonical path resolves links and relative parts; if it cannot be resolved,
                // the absolute path is used and the error is reported.
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
                canonicalPath = file.getAbsolutePath();
                i_2.a().b(e);
            }
            Uri uri = MediaStore.Files.getContentUri("external");
            // retry with the absolute path when the canonical one matched nothing
            if (cr.delete(uri, "_data=?", new String[]{canonicalPath}) == 0) {
                String absolutePath = file.getAbsolutePath();
                if (!absolutePath.equals(canonicalPath)) {
                    // For example, a file reached through a symbolic link has canonical and
                    // absolute paths that differ, so this second try can still match a row.
                    cr.delete(uri, "_data=?", new String[]{absolutePath});
                }
            }
        }
    }

    @SuppressLint("StaticFieldLeak")
    public class DeletePhotosTask extends AsyncTask<Void, Void, Void> {
        public Dialog progressDialog;
        /** Indexes of the deleted photos, highest first; photoPaths drops them on the UI thread. */
        public ArrayList<Integer> deleted = new ArrayList<>();

        @Override protected void onPreExecute() {
            super.onPreExecute();
            // Not cancelable, so the user cannot dismiss it while files are being deleted.
            progressDialog = new Dialog(d(), R.style.CustomDialog);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // Walking from the end lists the indexes highest first, so removing them in turn
                // does not shift the ones still to go.
                for (int i = adapter.checkedItems.length - 1; i >= 0; i--) {
                    if (adapter.checkedItems[i]) {
                        // Paths are read by index while photoPaths is unchanged, because removal
                        // waits for onPostExecute on the UI thread.
                        File file = new File(photoPaths.get(i));
                        if (file.exists()) {
                            try {
                                deleteMediaFile(d().getContentResolver(), file);
                                // The path is removed only if deleteMediaFile did not throw and
                                // the file is gone. A failure leaves it listed, and the loop goes
                                // on.
                                if (!file.exists()) deleted.add(i);
                            } catch (Exception e) {
                                e.printStackTrace();
                                i_2.a().b(e);
                            }
                        }
                    }
                }

            } catch (Exception e) {
                // An outer failure, such as checkedItems being null, stops the loop, but indexes
                // gathered so far are still removed afterwards.
                e.printStackTrace();
                i_2.a().b(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogUtils.dismissDialog(progressDialog);
            // For example, with 5 photos and indexes 1 and 3 deleted, deleted holds [3, 1];
            // removing 3 first leaves index 1 still pointing at its own path.
            for (int i : deleted) {
                photoPaths.remove(i);
            }
            if (actionMode != null) {
                // Finishing runs PhotoChoiceListener.onDestroyActionMode, which clears the flags;
                // this is safe only here, after the background pass that needed them.
                actionMode.finish();
            }
            adapter.notifyDataSetChanged();

        }
    }

    @SuppressLint("StaticFieldLeak")
    public class SharePhotosTask extends AsyncTask<Void, Void, Void> {

        public ArrayList<Uri> uris = new ArrayList<>();
        public Dialog progressDialog;

        @Override protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new Dialog(d(), R.style.CustomDialog);
            progressDialog.setContentView(R.layout.custom_progress_dialog);
            progressDialog.setCancelable(false);
            progressDialog.show();
            // Cleared before the background pass fills it, so the list holds only this run's
            // picks.
            uris.clear();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Walks in ascending order, so the shared URIs follow grid order.
                for (int i = 0; i < adapter.checkedItems.length; i++) {
                    if (adapter.checkedItems[i]) {
                        File file = new File(photoPaths.get(i));
                        try {
                            // Uses a content URI from the FileProvider authority; if that throws,
                            // a plain file URI is added instead, so the photo is still included.
                            uris.add(FileProvider.getUriForFile(d(), "com.talnemex.slideshow.video.maker.provider", file));
                        } catch (Exception e) {
                            e.printStackTrace();
                            uris.add(Uri.fromFile(file));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                i_2.a().b(e);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            DialogUtils.dismissDialog(progressDialog);
            // The mode is finished only after the URIs are gathered, because ending it clears
            // checkedItems.
            if (actionMode != null) {
                actionMode.finish();
            }
            if (uris != null) {
                Intent sharingIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
                sharingIntent.setType("image/*");
                sharingIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                // setFlags replaces any existing flags, leaving only NEW_TASK.
                sharingIntent.setFlags(
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                L0(sharingIntent);
            }

        }
    }
}
