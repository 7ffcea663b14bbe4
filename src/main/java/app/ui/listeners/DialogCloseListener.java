/*
 * Click handler that closes one given dialog through DialogUtils.dismissDialog; the activity
 * argument is accepted but not kept.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import app.ads.util.DialogUtils;

import com.talnemex.slideshow.video.maker.UI.GalleryFullActivity;

public class DialogCloseListener implements View.OnClickListener {
    public DialogCloseListener(GalleryFullActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    public final Dialog dialog;

    @Override
    public void onClick(View v) {
        DialogUtils.dismissDialog(dialog);
    }
}
