/*
 * Opens the video theme screen from the image editor with a right-in, left-out slide.
 */
package app.ui.listeners;

import android.content.Intent;
import android.view.View;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.ImageEditActivity;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

import java.util.Objects;

public class ThemeOpenListener implements View.OnClickListener {
    public final ImageEditActivity activity;

    public ThemeOpenListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Throws NullPointerException if the activity's app field is null, before the theme screen
        // is started.
        Objects.requireNonNull(activity.app);
        activity.startActivity(new Intent(activity, VideoThemeActivity.class));
        // Must come right after startActivity to apply to this transition.
        activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
