package app.mycreation;

import android.content.Intent;
import android.view.View;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.PlayVideoFromMyCreationActivity;

/**
 * Starts the player for the video at a fixed adapter position and passes its path as the
 * "video_path" extra.
 */
public class PlayVideoClickListener implements View.OnClickListener {

    public final int position;
    public final VideoListFragment.VideoAdapter adapter;

    public PlayVideoClickListener(VideoListFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.d(), PlayVideoFromMyCreationActivity.class);
        // The position is read against the current videos list at click time, so it must still be
        // in range.
        intent.putExtra("video_path", adapter.fragment.videos.get(position).name);
        adapter.fragment.L0(intent);
        // Called right after the start, so the transition applies to this switch.
        adapter.fragment.d().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
