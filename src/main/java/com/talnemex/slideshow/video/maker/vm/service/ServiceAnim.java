/*
 * Runs one background render per start command, always into the same frames folder, so each new
 * start must stop and wait out the previous render before reusing the folder. A static generation
 * counter does the stopping: the render loop and its main-thread posts compare their captured
 * number with it and go quiet once a newer start has bumped it. The worker joins its predecessor
 * before deleting old frames. VideoMakerActivity polls selectedPaths until the expected frame
 * count appears and then hands the numbered files to ffmpeg.
 */
package com.talnemex.slideshow.video.maker.vm.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.theme.data.model.Theme;

import app.video.util.common.FileStorage;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Renders the slideshow: for each pair of consecutive photos in {@code app.imagePaths}, 30 square
 * frames of the theme's transition into {@link FileStorage#framesDir}, each path appended to
 * {@code app.selectedPaths} on the main thread as soon as it is written.
 */
public class ServiceAnim extends Service {
    /**
     * Also sets VideoMakerActivity's input frame rate and the frame count it waits for.
     */
    public static final int FRAMES_PER_PAIR = 30;
    /**
     * Also the size the frame overlay is scaled to in buildCommand.
     */
    public static final int FRAME_SIZE = 480;
    /** Set when a new theme must be rendered; a start clears it and drops the running render. */
    public static boolean needsRestart = false;
    /**
     * Raised by every start; a render holding an older number stops before its next frame, and its
     * pending posts add nothing.
     */
    private static int generation;
    /**
     * The most recent render thread; the next start joins it so that two renders never write the
     * frames folder at once.
     */
    private static Thread worker;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Theme theme;
        try {
            // A missing extra (null name) or an unknown name makes valueOf throw, and the theme
            // falls back to Mixer.
            theme = Theme.valueOf(intent.getStringExtra("selected_theme"));
        } catch (Exception e) {
            theme = Theme.Mixer;
        }
        needsRestart = false;
        // Raised on the main thread before the new worker starts, so the running render sees the
        // change at its next frame check.
        final int gen = ++generation;
        MyApplication app = MyApplication.instance;
        app.selectedPaths.clear();
        // A snapshot, so later edits to imagePaths do not change the pairs of this render.
        final ArrayList<String> images = new ArrayList<>(app.imagePaths);
        final Theme renderTheme = theme;
        final Thread previous = worker;
        worker = new Thread(() -> {
            try {
                if (previous != null) {
                    // The previous render leaves at its next frame check once the generation moves
                    // on, so this wait is short and the folder cleanup below does not race its
                    // writes.
                    previous.join();
                }
                render(gen, renderTheme, images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        worker.start();
        return START_NOT_STICKY;
    }

    private void render(int gen, Theme theme, ArrayList<String> images) throws Exception {
        Handler main = new Handler(Looper.getMainLooper());
        // listFiles gives null when the folder is missing, hence the check.
        File[] old = FileStorage.framesDir.listFiles();
        if (old != null) {
            for (File f : old) {
                f.delete();
            }
        }
        Bitmap frame = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // With no photos there is nothing to load; with one, the loop below never runs and no
        // frames are written.
        Bitmap from = images.isEmpty() ? null : loadSquare(images.get(0));
        // n photos give n-1 pairs and (n-1) x 30 frames; for example, 4 photos make 90 frames
        // numbered 0 to 89.
        for (int pair = 0; pair + 1 < images.size(); pair++) {
            Bitmap to = loadSquare(images.get(pair + 1));
            for (int k = 0; k < FRAMES_PER_PAIR; k++) {
                // Checked for every frame, so a replaced render stops within one frame.
                if (gen != generation) {
                    return;
                }
                // t runs from 0 to 29/30 and never reaches 1; the next pair's first frame draws
                // the same photo in full as its own starting photo.
                drawTransition(canvas, paint, theme, from, to, k / (float) FRAMES_PER_PAIR);
                File out = new File(FileStorage.framesDir,
                        String.format(Locale.US, "frame_%05d.jpg", pair * FRAMES_PER_PAIR + k));
                try (FileOutputStream fos = new FileOutputStream(out)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                }
                final String path = out.getAbsolutePath();
                // Posted so that selectedPaths is only changed on the main thread, where
                // VideoMakerActivity counts it; the second check drops frames of a render replaced
                // after writing them.
                main.post(() -> {
                    if (gen == generation) {
                        MyApplication.instance.selectedPaths.add(path);
                    }
                });
            }
            // The finished first photo is released and the second becomes the start of the next
            // pair.
            from.recycle();
            from = to;
        }
    }

    /** Draws the transition from one photo to the next at progress t (0 = only the first). */
    private static void drawTransition(Canvas canvas, Paint paint, Theme theme, Bitmap from, Bitmap to, float t) {
        int s = FRAME_SIZE;
        canvas.drawColor(Color.BLACK);
        // Restored for each frame because the default case leaves the paint's alpha lowered.
        paint.setAlpha(255);
        switch (theme) {
            case Slide:
                // The new photo pushes in from the right; at t 0.5, dx is 240, so the old photo
                // sits at -240 and the new one at 240.
                int dx = Math.round(t * s);
                canvas.drawBitmap(from, -dx, 0, paint);
                canvas.drawBitmap(to, s - dx, 0, paint);
                break;
            case Zoom:
                canvas.drawBitmap(from, 0, 0, paint);
                // The new photo grows from the centre; at t 0.5, half is 120 and the square spans
                // 120 to 360.
                int half = Math.round(t * s / 2f);
                canvas.drawBitmap(to, null, new Rect(s / 2 - half, s / 2 - half, s / 2 + half, s / 2 + half), paint);
                break;
            case Wipe:
                canvas.drawBitmap(from, 0, 0, paint);
                int w = Math.round(t * s);
                // Source and destination are the same left strip, so the new photo's first w
                // columns cover the old one unscaled.
                canvas.drawBitmap(to, new Rect(0, 0, w, s), new Rect(0, 0, w, s), paint);
                break;
            // Mixer and every theme without its own case cross-fade.
            default:
                canvas.drawBitmap(from, 0, 0, paint);
                // At t 0.5 the alpha is Math.round(127.5), which is 128.
                paint.setAlpha(Math.round(t * 255));
                canvas.drawBitmap(to, 0, 0, paint);
                break;
        }
    }

    /** Decodes a photo, sampled down near the frame size, and centre-crops it to the square frame. */
    private static Bitmap loadSquare(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Reads only the size; for an unreadable file outWidth stays negative, the loop below
        // never runs, and the decode returns null.
        BitmapFactory.decodeFile(path, options);
        int side = Math.min(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size while the decoded shorter side would stay at least 480; for a
        // 3000-pixel side, 2 and 4 pass (1500, 750), 8 would give 375, so 4 is kept.
        while (side / (options.inSampleSize * 2) >= FRAME_SIZE) {
            options.inSampleSize *= 2;
        }
        // Left transparent when the photo cannot be decoded, so that frame shows the black drawn
        // under it.
        Bitmap square = Bitmap.createBitmap(FRAME_SIZE, FRAME_SIZE, Bitmap.Config.ARGB_8888);
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo != null) {
            int w = photo.getWidth(), h = photo.getHeight(), m = Math.min(w, h);
            // For a 750 x 1000 photo, m is 750 and the crop is (0, 125, 750, 875).
            Rect src = new Rect((w - m) / 2, (h - m) / 2, (w + m) / 2, (h + m) / 2);
            new Canvas(square).drawBitmap(photo, src, new Rect(0, 0, FRAME_SIZE, FRAME_SIZE), new Paint(Paint.FILTER_BITMAP_FLAG));
            photo.recycle();
        }
        return square;
    }
}
