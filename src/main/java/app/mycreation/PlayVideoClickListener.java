package app.mycreation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.PlayVideoFromMyCreationActivity;

/**
 * Starts the player for the video at its row's current adapter position and passes its path as
 * the "video_path" extra.
 */
public class PlayVideoClickListener implements View.OnClickListener {

    public final RecyclerView.a0 holder;
    public final VideoListFragment.VideoAdapter adapter;

    public PlayVideoClickListener(VideoListFragment.VideoAdapter adapter, RecyclerView.a0 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.fragment.d(), PlayVideoFromMyCreationActivity.class);
        // The holder's position now, not the one it was bound at, indexes the current videos list.
        intent.putExtra("video_path", adapter.fragment.videos.get(holder.getAdapterPosition()).name);
        adapter.fragment.L0(intent);
        // Called right after the start, so the transition applies to this switch.
        adapter.fragment.d().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
