/*
 * Dialog item listener that saves the chosen photo format in "MyAppPrfs" and then refreshes the
 * SettingActivity. It reuses the activity's prefs, prefsEditor and dialog fields.
 */
package app.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import app.ads.util.DialogUtils;
import com.talnemex.slideshow.video.maker.SettingActivity;

public class PhotoFormatClickListener implements DialogInterface.OnClickListener {
    public final SettingActivity activity;

    public PhotoFormatClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        // which is the chosen item index: 0 stores ".jpg" and 1 stores ".png" under
        // PHOTO_FORMAT_KEY; any other index stores nothing and shows no toast.
        switch (which) {

            case 0:
                activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                activity.prefsEditor = activity.prefs.edit();
                activity.prefsEditor.putString(DialogUtils.PHOTO_FORMAT_KEY, ".jpg");
                activity.prefsEditor.commit();
                // Called after commit, which writes synchronously, so the refresh reads the new
                // format.
                activity.refreshPhotoSettings();
                Toast.makeText(activity, "Set Photo Format .jpg", Toast.LENGTH_LONG).show();
                break;
            case 1:
                activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                activity.prefsEditor = activity.prefs.edit();
                activity.prefsEditor.putString(DialogUtils.PHOTO_FORMAT_KEY, ".png");
                activity.prefsEditor.commit();
                activity.refreshPhotoSettings();
                Toast.makeText(activity, "Set Photo Format .png", Toast.LENGTH_LONG).show();

                break;

        }

        // Runs for every index, including those without a case, so the dialog always closes.
        activity.dialog.dismiss();
    }
}
