package app.video.listeners;

import android.content.DialogInterface;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Dialog button handler that only closes the dialog. It keeps no reference to the activity it is
 * given.
 */
public class DismissDialogListener implements DialogInterface.OnClickListener {

    public DismissDialogListener(VideoThemeActivity activity) {

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
