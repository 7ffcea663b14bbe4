package app.media.scan;

import android.content.Context;

import app.ads.AppInfo;

import java.io.File;
import java.util.ArrayList;

public class MediaScanner {
    public static ArrayList<AppInfo> list = new ArrayList<>();

    /**
     * Recursively collects files into the shared static list, which this method never clears; the
     * return value is that same list. The extension match is case-sensitive, so ".MP3" is skipped.
     */
    public static ArrayList<AppInfo> scanFiles(File file, String filetype, Context context) {

        File[] flist = file.listFiles();
        // listFiles gives null for a non-directory or unreadable path; that and an empty folder
        // add nothing.
        if (flist != null && flist.length > 0) {
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    scanFiles(flist[i], filetype, context);
                } else {
                    AppInfo listitems = new AppInfo();
                    if ("music".equals(filetype)) {
                        if (flist[i].getName().endsWith(".mp3")) {
                            listitems.name = flist[i].toString();
                            list.add(listitems);
                        }
                    } else if ("video".equals(filetype)) {
                        if (flist[i].getName().endsWith(".mp4")) {
                            listitems.name = flist[i].toString();
                            list.add(listitems);
                        }
                    }

                }
            }
        }

        return list;
    }
}
