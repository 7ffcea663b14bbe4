/*
 * Plays a saved video when a row's main layout is clicked, working like PlayVideoClickListener
 * does for the thumbnail. The holder's position at click time indexes the fragment's current
 * videos list, and that entry's name is sent as "video_path". The transition then uses the
 * right_in and left_out animations.
 */
package app.mycreation;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.PlayVideoFromMyCreationActivity;

public class PlayVideoButtonListener implements View.OnClickListener {

    public final RecyclerView.a0 holder;
    public final VideoListFragment.VideoAdapter adapter;

    public PlayVideoButtonListener(VideoListFragment.VideoAdapter adapter, RecyclerView.a0 holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    public void onClick(View view) {
        Intent intent = new Intent(adapter.fragment.d(), PlayVideoFromMyCreationActivity.class);
        intent.putExtra("video_path", adapter.fragment.videos.get(holder.getAdapterPosition()).name);
        adapter.fragment.L0(intent);
        adapter.fragment.d().overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
