/*
 * Walks a directory tree recursively and collects an AppInfo for each matching file, with the
 * file's full path in name. A filetype of "music" matches names ending in ".mp3", and "video"
 * matches names ending in ".mp4". Every call adds to the one static list and returns that same
 * list, so results build up across scans.
 */
package app.media.scan;

import android.content.Context;

import app.ads.AppInfo;

import java.io.File;
import java.util.ArrayList;

public class MediaScanner {
    /**
     * This list is shared by every call and is never cleared here, so a second scan appends to the
     * results of the first.
     */
    public static ArrayList<AppInfo> list = new ArrayList<>();

    public static ArrayList<AppInfo> scanFiles(File dir, String filetype, Context context) {

        // listFiles returns null for a path that is not a directory or that cannot be read; that
        // case and an empty folder add nothing.
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // The return value is ignored because the recursive call fills the same static
                    // list.
                    scanFiles(files[i], filetype, context);
                } else {
                    AppInfo item = new AppInfo();
                    // Any other filetype adds nothing, and the suffix test is case-sensitive, so
                    // "SONG.MP3" is skipped.
                    if ("music".equals(filetype)) {
                        if (files[i].getName().endsWith(".mp3")) {
                            item.name = files[i].toString();
                            list.add(item);
                        }
                    } else if ("video".equals(filetype)) {
                        if (files[i].getName().endsWith(".mp4")) {
                            item.name = files[i].toString();
                            list.add(item);
                        }
                    }

                }
            }
        }

        return list;
    }
}
