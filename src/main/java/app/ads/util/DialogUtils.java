/*
 * Static holder for SharedPreferences key constants, one mutable sticker-pack list shared by the
 * whole process, and a dialog helper.
 */
package app.ads.util;

import android.app.Dialog;

import com.talnemex.slideshow.video.maker.data.StickerData;

import java.util.ArrayList;

/** Preference keys of "MyAppPrfs", the editor's sticker packs, and a safe dialog dismiss. */
public class DialogUtils {
    public static final String DEFAULT_KEY = "default";
    public static final String KEY_HOME_ADS = "home_ads";
    public static final String HOME_ADS_DONE = "home_ads_done";
    public static final String KEY_SHARE_ADS = "share_ads";
    public static final String SHARE_ADS_DONE = "share_ads_done";
    public static final String KEY_SHOW_AD_ON = "show_ad_on";
    public static final String KEY_AD_COUNT = "ad_count";
    public static final String PHOTO_FORMAT_KEY = "photo_format";
    public static final String PHOTO_SIZE_KEY = "photo_size";
    public static final String storePathKey = "storePath";

    /** The sticker packs the photo editor lists, in tab order. */
    public static final ArrayList<StickerData> stickerPacks = new ArrayList<>();

    /** Dismisses the dialog when it is showing. */
    public static void dismissDialog(Dialog dialog) {
        // Checking isShowing first skips a dialog that is already closed, and a null dialog is
        // ignored.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
