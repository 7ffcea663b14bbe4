/*
 * Dialog item listener that saves the chosen photo size as an int in "MyAppPrfs" and refreshes the
 * SettingActivity. It shares the activity's prefs, prefsEditor and dialog fields.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.ads.util.DialogUtils;
import com.talnemex.slideshow.video.maker.SettingActivity;

public class PhotoSizeClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public PhotoSizeClickListener(SettingActivity activity) {
this.activity=activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the chosen item index: 0 stores 1024 and 1 stores 720 under PHOTO_SIZE_KEY; any
        // other index writes nothing.
        switch (which) {

            case 0:
                activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                activity.prefsEditor = activity.prefs.edit();
                activity.prefsEditor.putInt(DialogUtils.PHOTO_SIZE_KEY, 1024);
                activity.prefsEditor.commit();
                // Called after the synchronous commit, so the refresh sees the new size.
                activity.refreshPhotoSettings();
                Toast.makeText(activity, "Set Photo Size 1024.", Toast.LENGTH_LONG).show();
                break;
            case 1:
                activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                activity.prefsEditor = activity.prefs.edit();
                activity.prefsEditor.putInt(DialogUtils.PHOTO_SIZE_KEY, 720);
                activity.prefsEditor.commit();
                activity.refreshPhotoSettings();
                Toast.makeText(activity, "Set Photo Size 720.", Toast.LENGTH_LONG).show();

                break;

        }

        // The dialog is dismissed whatever index was chosen.
        activity.dialog.dismiss();
    }
}
