/*
 * Click listener that hands any view click to the SettingActivity's onBackPressed.
 */
package app.ads;

import android.view.View;

import com.talnemex.slideshow.video.maker.SettingActivity;

public class BackClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public BackClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
