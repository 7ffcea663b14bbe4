/*
 * Handles the Retrofit reply that lists home-screen ads. It acts only on an HTTP 200 reply with a
 * non-null body whose status equals DWIConst.SUCEESS. It shows the result in the activity's
 * moreAppGrid, then stores at most six applications in the database through a second
 * DatabaseHelper and sets KEY_HOME_ADS to HOME_ADS_DONE in "MyAppPrfs". The homeadsInfo table is
 * cleared first only when homeAdsCount returns exactly 1. Exceptions are printed and passed to
 * i_2.a().b.
 */
package app.ads;

import android.content.Context;

import app.ads.util.DatabaseHelper;
import app.ads.util.DialogUtils;
import com.talnemex.slideshow.video.maker.MainActivity;
import com.dwi.lib.models.Application;
import com.dwi.lib.models.ApplicationList;
import com.dwi.lib.utils.DWIConst;

import app.adapter.ApplicationAdapter;
import d.j.d.k.i_2;
import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeAdsCallback implements Callback<ApplicationList> {
    public final MainActivity activity;

    public HomeAdsCallback(MainActivity activity) {
        this.activity = activity;

    }

    /**
     * Failure is not reported further. Nothing is cached and KEY_HOME_ADS keeps its old value.
     */
    @Override
    public void onFailure(Call<ApplicationList> call, Throwable t) {
    }

    @Override
    public void onResponse(Call<ApplicationList> call, Response<ApplicationList> response) {
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // do we have any results?
                if (response.body() != null) {
                    // is this a success result?
                    if (response.body().getStatus().equals(DWIConst.SUCEESS)) {
                        // The grid is handed the result before the list is trimmed to six below.
                        activity.moreAppGrid.setAdapter(new ApplicationAdapter(activity, response.body().getResult()));
                        // Runs after setAdapter so the helper works from the grid's new items.
                        DWIConst.setListViewHeightBasedOnItemsGrid(activity.moreAppGrid);
                        DatabaseHelper databaseHelper = new DatabaseHelper(activity.activity);
                        int count = databaseHelper.homeAdsCount();
                        // Only a count of exactly 1 triggers the delete; a count of 0, 2 or more
                        // skips it.
                        if (count == 1) {
                            removeHomeAdsInfo(databaseHelper);
                        }
                        // This helper is closed before a second one is opened for the inserts.
                        databaseHelper.close();

                        activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                        activity.prefsEditor = activity.prefs.edit();

                        // A fresh helper is used here because the first one was closed above.
                        final DatabaseHelper insertHelper = new DatabaseHelper(activity.activity);
                        List<Application> applicationList = response.body().getResult();
                        // With 9 results, subList(6, 9).clear() removes indices 6 to 8 from the
                        // list itself, leaving the first six to insert; with 6 or fewer, nothing
                        // is removed. Both branches then insert every remaining item, close the
                        // helper and commit the same flag.
                        if (applicationList.size() > 6) {
                            applicationList.subList(6, applicationList.size()).clear();

                            for (int i = 0; i < applicationList.size(); i++) {
                                insertHelper.insertHomeAd(applicationList.get(i));
                            }
                            insertHelper.close();
                            activity.prefsEditor.putString(DialogUtils.KEY_HOME_ADS, DialogUtils.HOME_ADS_DONE);
                            activity.prefsEditor.commit();
                        } else {
                            for (int i = 0; i < applicationList.size(); i++) {
                                insertHelper.insertHomeAd(applicationList.get(i));
                            }
                            insertHelper.close();
                            activity.prefsEditor.putString(DialogUtils.KEY_HOME_ADS, DialogUtils.HOME_ADS_DONE);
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
     * Closes the helper's database directly after the delete; the caller still calls close on the
     * helper afterwards.
     */
    private void removeHomeAdsInfo(DatabaseHelper databaseHelper) {
        databaseHelper.database.execSQL("delete from homeadsInfo");
        databaseHelper.database.close();
    }
}
