package d.j.b.c.b;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;

import d.k.a.a.a0.d_2;

/**
 * Stand-in for static helpers that R8 merged into one class (obfuscated d.j.b.c.b.b_2): the picture
 * picker's SdkVersionUtils, PictureMimeType, MediaUtils and ScreenUtils, and jsoup's
 * Jsoup.connect and Validate.
 */
public class b_2 {

    /** checkedAndroid_Q. */
    public static boolean n() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    /** isHasImage. */
    public static boolean J0(String mimeType) {
        return mimeType != null && mimeType.startsWith("image");
    }

    /** isHasVideo. */
    public static boolean K0(String mimeType) {
        return mimeType != null && mimeType.startsWith("video");
    }

    /** getImageSize: the bounds of the image file. */
    public static d_2 e0(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        d_2 size = new d_2();
        size.a_4 = options.outWidth;
        size.b = options.outHeight;
        return size;
    }

    /** getVideoSize. */
    public static d_2 v0(Context context, String path) {
        d_2 size = new d_2();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // The context argument is ignored and the path is always opened as a plain file path.
            // The rotation tag is never read, so a rotated video keeps its stored width and
            // height, where PictureSelector swaps them for 90 or 270 degrees.
            retriever.setDataSource(path);
            size.a_4 = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            size.b = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        } catch (Exception e) {
            // size stays 0 x 0
        }
        return size;
    }

    /** dip2px. */
    public static int F(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Jsoup.connect. */
    public static l.a.b.c_2 s(String url) {
        return new l.a.b.c_2(url);
    }

    /** Validate.isTrue. */
    public static void P0(boolean value, String message) {
        if (!value) {
            throw new IllegalArgumentException(message);
        }
    }

    /** Validate.notNull. */
    public static void Z0(Object value, String message) {
        if (value == null) {
            throw new IllegalArgumentException(message);
        }
    }
}
