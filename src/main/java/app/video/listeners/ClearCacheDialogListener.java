package app.video.listeners;

import android.content.DialogInterface;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

import app.video.util.common.FileStorage;

import java.io.File;

public class ClearCacheDialogListener implements DialogInterface.OnClickListener {

    public final VideoThemeActivity activity;

    public ClearCacheDialogListener(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The selection list is emptied before any files are deleted.
        VideoThemeActivity.app.selectedPaths.clear();

        // outputDir itself holds the photos the editor saved, so only its temp subfolders are cleared.
        activity.deleteImagesIn(VideoThemeActivity.outputDir + "/temp");
        activity.deleteImagesIn(VideoThemeActivity.outputDir + "/edittmpzoom");
        FileStorage.deleteFile(VideoThemeActivity.tempMusicFile);


        // remove copied music tracks
        File musicDir = new File(VideoThemeActivity.outputDir + "/music/");
        if (musicDir.exists()) {
            File[] musicFiles = musicDir.listFiles();
            // listFiles returns null on an I/O error or if the path is not a directory; deletion
            // is then skipped.
            if (musicFiles != null) {
                for (File musicFile : musicFiles) {
                    // Only .mp3 files go; other files and the music folder itself remain.
                    if (musicFile.getName().endsWith(".mp3"))
                        musicFile.delete();
                }
            }
        }

        // The rendered frames' folder, where ServiceAnim writes them.
        File framesDir = FileStorage.framesDir;
        // Deletes direct children only. A non-empty subfolder stays, because File.delete just
        // returns false for it. A folder that can't be listed is left as it is.
        if (framesDir.isDirectory()) {
            String[] children = framesDir.list();
            for (int i = 0; children != null && i < children.length; i++) {
                new File(framesDir, children[i]).delete();
            }
        }
        // The theme screen closes only after all deletions have run.
        activity.finish();
    }


}
