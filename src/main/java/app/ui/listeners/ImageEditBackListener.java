/*
 * Back button click handler that calls the image editor's onBackPressed, so a tap acts like the
 * system back key.
 */
package app.ui.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.ImageEditActivity;

public class ImageEditBackListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public ImageEditBackListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onBackPressed();
    }
}
