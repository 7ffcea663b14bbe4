package d.e.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

/**
 * Stand-in for Glide's DrawableRequestBuilder (obfuscated d.e.a.c_2): decodes a file path or a
 * drawable resource with BitmapFactory, sampled down to the override size or the view's size
 * (a video file gives its frame at time 0).
 */
public class c_2 {
    /** Placeholder drawable resource id, shown when the image cannot be loaded (0 = none). */
    public int u;
    final Context context;
    final String path;
    final int resourceId;
    private int width, height;

    c_2(Context context, String path, int resourceId) {
        this.context = context;
        this.path = path;
        this.resourceId = resourceId;
    }

    /** override(width, height). */
    public c_2 k(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** into(view): shows the image, or the placeholder (or nothing) when it cannot be decoded. */
    public void d(ImageView view) {
        int w = width, h = height;
        if (w <= 0 || h <= 0) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            w = view.getWidth() > 0 ? view.getWidth() : lp != null && lp.width > 0 ? lp.width : 0;
            h = view.getHeight() > 0 ? view.getHeight() : lp != null && lp.height > 0 ? lp.height : 0;
        }
        Bitmap bitmap = decode(w, h);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (path == null && resourceId != 0) {
            view.setImageResource(resourceId);
        } else if (u != 0) {
            view.setImageResource(u);
        } else {
            view.setImageDrawable(null);
        }
    }

    /** Decodes the model so that it still covers w x h (the screen when a size is unknown); null on failure. */
    Bitmap decode(int w, int h) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        if (w <= 0) w = metrics.widthPixels;
        if (h <= 0) h = metrics.heightPixels;
        try {
            if (path != null && !new File(path).isFile()) return null;
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decode(options);
            if (options.outWidth <= 0) return path != null ? videoFrame() : null;
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            while (options.outWidth / (options.inSampleSize * 2) >= w && options.outHeight / (options.inSampleSize * 2) >= h) {
                options.inSampleSize *= 2;
            }
            return decode(options);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first frame of a video file, as Glide shows for a path that is not an image; null on failure. */
    private Bitmap videoFrame() {
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (Exception e) {
            return null;
        }
    }

    private Bitmap decode(BitmapFactory.Options options) {
        return path != null ? BitmapFactory.decodeFile(path, options)
                : BitmapFactory.decodeResource(context.getResources(), resourceId, options);
    }
}
