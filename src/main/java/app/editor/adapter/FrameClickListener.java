/*
 * Click listener for one frame tile. It always updates the adapter's highlight. Only when the
 * frame changes does it also update the overlay, the two static selection stores and the temp
 * image file.
 */
package app.editor.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

import java.io.FileOutputStream;

import com.talnemex.slideshow.video.maker.utils.ViewUtils;
import app.video.util.common.FileStorage;
import app.video.frame.data.SelectionStore;

/**
 * Handles a tap on a frame tile: it highlights the tile, shows the frame's image as an overlay and
 * records it as the current selection.
 */
public class FrameClickListener implements View.OnClickListener {

    public final FrameAdapter adapter;
    public final int index;
    public final int resId;

    public FrameClickListener(FrameAdapter adapter, int index, int resId) {
        this.adapter = adapter;
        this.index = index;
        this.resId = resId;
    }

    @Override
    public void onClick(View view) {
        // Stored as text, matching how FrameAdapter compares positions.
        adapter.selectedPosition = String.valueOf(index);
        // Rebinds every tile, so the old highlight is cleared as well as the new one set.
        adapter.notifyDataSetChanged();
        // Tapping the tile that is already selected only refreshes the highlight. The overlay and
        // the stored image are left as they are.
        if (resId != VideoThemeActivity.frameSelection.selectedResId) {
            VideoThemeActivity activity = adapter.activity;
            // -1 means no overlay
            if (resId == -1) {
                activity.frameImage.setImageDrawable(null);
            } else {
                activity.frameImage.setImageResource(resId);
            }
            VideoThemeActivity.frameSelection.selectedResId = resId;
            // Both static stores are set together, so they always name the same choice.
            SelectionStore.selectedIndex = index;
            // Index 0 leaves the temp image file untouched. Any other index replaces that file
            // with the resource, scaled to screen size and saved as a PNG.
            if (index != 0) {
                FileStorage.deleteFile(FileStorage.tempImageFile);
                // Decode and write failures are swallowed. The new selection stays recorded even
                // if the file was not written.
                try {
                    Bitmap bmp = BitmapFactory.decodeResource(adapter.activity.getResources(), resId);
                    bmp = ViewUtils.scaleBitmap(bmp, MyApplication.screenWidth, MyApplication.screenHeight);
                    FileOutputStream fos = new FileOutputStream(FileStorage.tempImageFile);
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.flush();
                    fos.close();
                    // The bitmap is recycled only after compress and close, once its pixels are on
                    // disk.
                    bmp.recycle();
                    System.gc();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
