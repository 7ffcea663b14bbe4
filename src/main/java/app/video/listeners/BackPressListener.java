/*
 * Click handler that passes a tap to the theme activity's onBackPressed, so an on-screen button
 * acts like the system back key.
 */
package app.video.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

public class BackPressListener implements View.OnClickListener{

    public final VideoThemeActivity activity;

    public BackPressListener(VideoThemeActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
