/*
 * installStickerPack copies a sticker pack from the APK's assets into private storage, and
 * getStickerPaths then lists it from there. Both find the folder through packDir, so changing that
 * path moves packs for both. isNetworkAvailable stands apart and only reads the active network.
 */
package com.talnemex.slideshow.video.maker.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The app's helpers: the network check and the sticker packs, which live in
 * {@code getFilesDir()/stickers/<pack>/} (where the editor's downloads are unpacked too).
 */
public class AppUtils {

    /** True when a network connection is available. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private static File packDir(Context context, String pack) {
        return new File(new File(context.getFilesDir(), "stickers"), pack);
    }

    /** Installs the bundled pack {@code assets/<pack>/} into the sticker folder. */
    public static void installStickerPack(Activity activity, String pack) {
        File dir = packDir(activity, pack);
        // The result is not checked; a failed mkdirs shows up as an IOException when the first
        // file is written.
        dir.mkdirs();
        try {
            // Copies every asset entry of the pack, overwriting files of the same name. The first
            // IOException stops the rest and is only printed, leaving the files already copied in
            // place.
            for (String name : activity.getAssets().list(pack)) {
                try (InputStream in = activity.getAssets().open(pack + "/" + name);
                     OutputStream out = new FileOutputStream(new File(dir, name))) {
                    byte[] buffer = new byte[8192];
                    // Copies until read reports no more bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The paths of a pack's stickers, sorted; empty when the pack is not installed. */
    public static ArrayList<String> getStickerPaths(String pack, Context context) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = packDir(context, pack).listFiles();
        if (files != null) {
            // Files sort by path name, so 10.png comes before 2.png.
            Arrays.sort(files);
            for (File f : files) {
                paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }
}
