/*
 * Stateless static helpers: two pass straight through to MobileAds, rotateBitmap maps an EXIF
 * orientation onto a Matrix, and the rest scale bitmaps or convert dp to pixels.
 */
package com.talnemex.slideshow.video.maker.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Mobile Ads setup and the bitmap and dimension helpers. */
public class ViewUtils {

    public static void setRequestConfiguration(d.j.b.b.a.o configuration) {
        MobileAds.setRequestConfiguration(configuration);
    }

    public static void initializeAds(Context context, OnInitializationCompleteListener listener) {
        // MobileAds calls the listener once initialization finishes.
        MobileAds.initialize(context, listener);
    }

    /** Turns the bitmap by its EXIF orientation (1..8); returns it unchanged for 1 or unknown values. */
    public static Bitmap rotateBitmap(Bitmap bitmap, int orientation) {
        Matrix matrix = new Matrix();
        switch (orientation) {
            case ExifInterface.ORIENTATION_FLIP_HORIZONTAL: matrix.setScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_180: matrix.setRotate(180); break;
            case ExifInterface.ORIENTATION_FLIP_VERTICAL: matrix.setScale(1, -1); break;
            // Transpose is a quarter turn plus a mirror; transverse is the opposite turn plus a
            // mirror.
            case ExifInterface.ORIENTATION_TRANSPOSE: matrix.setRotate(90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_90: matrix.setRotate(90); break;
            case ExifInterface.ORIENTATION_TRANSVERSE: matrix.setRotate(-90); matrix.postScale(-1, 1); break;
            case ExifInterface.ORIENTATION_ROTATE_270: matrix.setRotate(-90); break;
            // Normal, undefined and unknown values skip the copy and return the same object.
            default: return bitmap;
        }
        // Otherwise always a new filtered bitmap; the 90 and 270 degree cases swap width and
        // height, and the input is left for the caller to recycle.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static int dpToPx(Context context, int dp) {
        // Rounds to the nearest pixel: 8dp at density 2.75 gives 22.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
