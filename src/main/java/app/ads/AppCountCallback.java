/*
 * Handles the reply to a Retrofit call that returns an AppCount. Only an HTTP 200 reply with a
 * non-null body whose status equals DWIConst.SUCEESS takes effect. It then stores "installed"
 * under "installCount" in the private "MyAppPrfs" preferences, using the activity's shared prefs
 * and prefsEditor fields. Any exception raised along the way is printed and passed to i_2.a().b.
 */
package app.ads;

import android.content.Context;

import com.talnemex.slideshow.video.maker.MainActivity;
import com.dwi.lib.models.AppCount;
import com.dwi.lib.utils.DWIConst;

import d.j.d.k.i_2;
import java.net.HttpURLConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AppCountCallback implements Callback<AppCount> {
    public final MainActivity activity;

    public AppCountCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<AppCount> call, Response<AppCount> response) {
        try {
            if (response.code() == HttpURLConnection.HTTP_OK) {
                // do we have any results?
                if (response.body() != null) {
                    // is this a success result?
                    if (response.body().getStatus().equals(DWIConst.SUCEESS)) {

                        // This overwrites the activity's prefs and prefsEditor fields, so any
                        // editor the activity held before is replaced.
                        activity.prefs = activity.getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
                        activity.prefsEditor = activity.prefs.edit();
                        activity.prefsEditor.putString("installCount", "installed");
                        // commit writes synchronously on the calling thread; its boolean result is
                        // ignored.
                        activity.prefsEditor.commit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            i_2.a().b(e);
        }
    }

    /**
     * A failed request writes nothing, so "installCount" keeps whatever value it had.
     */
    @Override
    public void onFailure(Call<AppCount> call, Throwable t) {
    }
}
