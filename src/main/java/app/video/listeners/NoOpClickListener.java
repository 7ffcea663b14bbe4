package app.video.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * Shared click handler that only reads the application field and changes nothing.
 */
public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        MyApplication pref = VideoThemeActivity.app;
    }
}
