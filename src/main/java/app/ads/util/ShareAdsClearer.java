/*
 * Resets the share-screen cache. It overwrites the share-ads preference, deletes every
 * shareadsInfo row and closes its own helper.
 */
package app.ads.util;

import android.app.Activity;

/** Clears the cached share-screen apps so the next launch fetches them again. */
public class ShareAdsClearer {
    public static void clear(Activity activity) {
        // commit writes synchronously, so the preference is saved before the table is emptied.
        activity.getSharedPreferences("MyAppPrfs", Activity.MODE_PRIVATE).edit().putString(DialogUtils.KEY_SHARE_ADS, "").commit();
        DatabaseHelper helper = new DatabaseHelper(activity);
        helper.getWritableDatabase().delete("shareadsInfo", null, null);
        helper.close();
    }
}
