/*
 * Runnable that shows a short "Command Empty" toast, using the owning CommandTask's activity as
 * the context. Toast.makeText needs a thread with a Looper, such as the main thread.
 */
package app.video.listeners;

import android.widget.Toast;

import com.talnemex.slideshow.video.maker.vm.ui.VideoMakerActivity;

public class EmptyCommandToast implements Runnable {

    public final VideoMakerActivity.CommandTask owner;

    public EmptyCommandToast(VideoMakerActivity.CommandTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, "Command Empty", Toast.LENGTH_SHORT).show();
    }
}
