package app.mycreation;

import android.content.Intent;
import android.view.View;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.PlayVideoFromMyCreationActivity;

/**
 * Same action as PlayVideoClickListener, attached to the whole row instead of the thumbnail.
 */
public class PlayVideoButtonListener implements View.OnClickListener {

    public final int position;
    public final VideoListFragment.VideoAdapter adapter;

    public PlayVideoButtonListener(VideoListFragment.VideoAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.d(), PlayVideoFromMyCreationActivity.class);
        // The entry at this position is looked up when clicked and may differ from the one that
        // was bound.
        intent.putExtra("video_path", adapter.fragment.videos.get(position).name);
        adapter.fragment.L0(intent);
        adapter.fragment.d().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
