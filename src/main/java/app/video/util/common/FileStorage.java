/*
 * Static File constants for the app's storage, all resolved against baseDir. The static block runs
 * once, on first use of the class. tempImageFile is only a path inside tempDir, and nothing here
 * creates it.
 */
package app.video.util.common;

import java.io.File;

/**
 * The app's folders under its hard-coded data root. Every folder is created when the class loads,
 * so callers can write into them directly.
 */
public class FileStorage {
    public static final File baseDir = new File("/data/user/0/com.talnemex.slideshow.video.maker/MS_SlideShow");
    /** Rendered slideshow frames; the theme screen's exit dialog empties it. */
    public static final File framesDir = new File(baseDir, "imagesfolder");
    public static final File videoDir = new File(baseDir, "video");
    public static final File tempMusicDir = new File(baseDir, "music");
    public static final File tempDir = new File(baseDir, "temp");
    public static final File moviesDir = new File(baseDir, "Movies");
    /** The chosen frame overlay as a PNG. */
    public static final File tempImageFile = new File(tempDir, "frame.png");

    static {
        for (File dir : new File[]{framesDir, videoDir, tempMusicDir, tempDir, moviesDir}) {
            // mkdirs also makes baseDir as a parent. Its false result, for a folder that already
            // exists or cannot be made, is ignored.
            dir.mkdirs();
        }
    }

    /** Deletes the file; null (nothing made yet) is ignored. */
    public static boolean deleteFile(File file) {
        // Returns true only when the file existed and was deleted.
        return file != null && file.delete();
    }
}
