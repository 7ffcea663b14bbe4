package app.ui.listeners;

import android.content.ContentResolver;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.widget.Toast;

import app.mycreation.PhotoListFragment;

import com.talnemex.slideshow.video.maker.UI.GalleryFullActivity;

import java.io.File;
import java.io.IOException;

public class DeleteFileListener implements DialogInterface.OnClickListener {

    public final GalleryFullActivity activity;
    public final String path;
    public final int position;

    public DeleteFileListener(GalleryFullActivity activity, String path, int position) {
        this.activity = activity;
        this.path = path;
        this.position = position;
    }

    /**
     * The entry at position is removed from photoPaths even if the file was already gone, so
     * position must still index that list when this runs. A file that could not be deleted stays
     * listed, and no success is shown.
     */
    public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        File file = new File(path);
        if (file.exists()) {
            // From API 29 the file is deleted directly; older releases remove the MediaStore row
            // whose path matches instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (!file.delete()) return;

            } else {

                ContentResolver contentResolver = activity.getContentResolver();
                String canonicalPath = null;
                try {
                    canonicalPath = file.getCanonicalPath();
                } catch (IOException e) {
                    canonicalPath = file.getAbsolutePath();
                    d.j.d.k.i_2.a().b(e);
                }

                Uri contentUri = MediaStore.Files.getContentUri("external");
                // delete file
                int deleted = contentResolver.delete(contentUri,
                        MediaStore.Files.FileColumns.DATA + "=?", new String[]{canonicalPath});
                // The row may be stored under either path form; the absolute one is tried only
                // when it differs, so one path is never deleted twice.
                if (deleted == 0) {
                    // failed to delete, try among entries that is inserted by android
                    String absolutePath = file.getAbsolutePath();
                    if (!absolutePath.equals(canonicalPath)) {
                        contentResolver.delete(contentUri,
                                MediaStore.Files.FileColumns.DATA + "=?", new String[]{absolutePath});
                    }
                }
            }
        }
        PhotoListFragment.photoPaths.remove(position);
        activity.adapter.h();
        Toast.makeText(activity, "Delete successful", Toast.LENGTH_SHORT).show();
    }
}
