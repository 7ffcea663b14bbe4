/*
 * Dialog button listener that ignores which button was pressed and always calls
 * ShareAdsClearer.clear with the activity reached through owner.outer.
 */
package app.ads;

import android.content.DialogInterface;

import app.ads.util.ShareAdsClearer;
import com.talnemex.slideshow.video.maker.MainActivity;

public class ClearAdsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.VersionCheckTask owner;

    public ClearAdsClickListener(MainActivity.VersionCheckTask owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {
        ShareAdsClearer.clear(owner.outer.activity);
    }
}
