/*
 * Dialog button handler that only dismisses the dialog it was clicked in; the activity argument is
 * not stored.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.talnemex.slideshow.video.maker.UI.GalleryFullActivity;

public class DialogDismissListener implements DialogInterface.OnClickListener {
    public DialogDismissListener(GalleryFullActivity activity) {
    }

    public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int which) {
        dialog.dismiss();
    }
}
