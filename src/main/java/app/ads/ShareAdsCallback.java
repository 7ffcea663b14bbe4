/*
 * Handles the Retrofit reply that lists share ads. It acts only on HTTP 200 with status
 * DWIConst.SUCEESS and a non-empty result. A first DatabaseHelper reads shareAdsCount and clears
 * shareadsInfo only when the count is exactly 1, then is closed. A second helper inserts at most
 * the first six applications, and KEY_SHARE_ADS is set to SHARE_ADS_DONE in "MyAppPrfs". Unlike
 * the home-ads reply, nothing is shown in a view. Exceptions are printed and passed to i_2.a().b.
 */
package app.ads;

import android.content.Context;

import app.ads.util.DatabaseHelper;
import app.ads.util.DialogUtils;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.dwi.lib.models.Application;
import com.dwi.lib.models.ApplicationList;
import com.dwi.lib.utils.DWIConst;

import d.j.d.k.i_2;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Caches up to six share ads in the database and marks KEY_SHARE_ADS done.
 */
public class ShareAdsCallback implements retrofit2.Callback<ApplicationList> {
    public final MainActivity activity;

    public ShareAdsCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ApplicationList> call, Response<ApplicationList> response) {
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // is this a success result?
                if (response.body().getStatus().equals(DWIConst.SUCEESS)) {
                    // An empty result skips everything, so no rows change and KEY_SHARE_ADS keeps
                    // its old value.
                    if (response.body().getResult().size() > 0) {
                        final DatabaseHelper databaseHelper = new DatabaseHelper(activity.activity);


                        // Only a count of exactly 1 leads to the delete; any other count skips it.
                        int count = databaseHelper.shareAdsCount();
                        if (count == 1) {
                            removeShareAdsInfo(databaseHelper);
                        }
                        // Closed before the insert helper is opened, so the two helpers are never
                        // open together.
                        databaseHelper.close();

                        // Replaces the activity's shared prefs and editor fields with fresh ones.
                        activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                        activity.prefsEditor = activity.prefs.edit();

                        final DatabaseHelper insertHelper = new DatabaseHelper(activity.activity);

                        List<Application> applicationList = response.body().getResult();
                        // With 10 results, subList(6, 10).clear() removes four entries from the
                        // list in place, leaving six to insert; a list of 6 or fewer is inserted
                        // whole. Both branches then close the helper and commit the flag.
                        if (applicationList.size() > 6) {
                            applicationList.subList(6, applicationList.size()).clear();

                            for (int i = 0; i < applicationList.size(); i++) {
                                insertHelper.insertShareAd(applicationList.get(i));
                            }
                            insertHelper.close();
                            activity.prefsEditor.putString(DialogUtils.KEY_SHARE_ADS, DialogUtils.SHARE_ADS_DONE);
                            activity.prefsEditor.commit();

                        } else {
                            for (int i = 0; i < applicationList.size(); i++) {
                                insertHelper.insertShareAd(applicationList.get(i));
                            }
                            insertHelper.close();
                            activity.prefsEditor.putString(DialogUtils.KEY_SHARE_ADS, DialogUtils.SHARE_ADS_DONE);
                            activity.prefsEditor.commit();

                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            i_2.a().b(e);
        }
    }

    /**
     * Failure writes nothing, so cached rows and KEY_SHARE_ADS are left as they were.
     */
    @Override
    public void onFailure(Call<ApplicationList> call, Throwable t) {
    }

    /**
     * Deletes every shareadsInfo row, then closes the helper's database directly; the caller still
     * closes the helper afterwards.
     */
    private void removeShareAdsInfo(DatabaseHelper databaseHelper) {
        databaseHelper.database.execSQL("delete from shareadsInfo");
        databaseHelper.database.close();
    }
}
