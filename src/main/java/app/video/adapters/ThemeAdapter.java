/*
 * Lists every Theme constant and highlights the one whose toString equals the app's current theme.
 * Themes are compared and stored by that name. select persists the choice, updates the
 * application, sets ServiceAnim.needsRestart and starts the service, then either restarts playback
 * or calls startMusicCopy.
 */
package app.video.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnemex.slideshow.video.maker.MyApplication;
import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.theme.data.model.Theme;
import com.talnemex.slideshow.video.maker.vm.service.ServiceAnim;
import com.talnemex.slideshow.video.maker.vm.ui.VideoThemeActivity;

/**
 * The theme list. A tap stores the theme as the current one and renders the slideshow again.
 */
public class ThemeAdapter extends RecyclerView.Adapter<ThemeAdapter.ThemeHolder> {

    /** Told when a list item is tapped (see RecyclerItemClickListener). */
    public interface Callback {
        void onItemClick(View view, int position);
    }

    public final VideoThemeActivity activity;
    /**
     * Theme.values() fixes the rows to the enum's declaration order.
     */
    private final Theme[] themes = Theme.values();

    public ThemeAdapter(VideoThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public ThemeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeHolder(activity.getLayoutInflater().inflate(R.layout.theme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ThemeHolder holder, int position) {
        Theme theme = themes[position];
        TextView name = (TextView) holder.itemView;
        name.setText(theme.toString());
        boolean current = theme.toString().equals(MyApplication.instance.getCurrentTheme());
        name.setBackgroundColor(c.k.c.a.d_2.a(activity, current ? R.color.colorAccent : R.color.colorPrimary));
        // The listener is set on every bind, so a recycled row selects the theme now at its
        // position.
        name.setOnClickListener(v -> select(theme));
    }

    @Override
    public int getItemCount() {
        return themes.length;
    }

    /** Makes the theme current and starts rendering its frames; the preview plays them as they come. */
    public void select(Theme theme) {
        MyApplication app = MyApplication.instance;
        // Tapping the current theme does nothing, so no render is started again.
        if (theme.toString().equals(app.getCurrentTheme())) {
            return;
        }
        // The choice is persisted before app.theme changes, so both hold the same name once select
        // returns.
        activity.getSharedPreferences("theme", Context.MODE_PRIVATE).edit().putString("current_theme", theme.toString()).apply();
        app.theme = theme;
        ServiceAnim.needsRestart = true;
        activity.loaderView.setVisibility(View.VISIBLE);
        activity.startService(new Intent(activity.getApplicationContext(), ServiceAnim.class)
                .putExtra("selected_theme", app.getCurrentTheme()));
        // With music already chosen, playback is stopped and then resumed; without it, the
        // activity's startMusicCopy runs instead.
        if (app.musicSelected) {
            activity.playbackController.stopPlayback();
            activity.playbackController.resumePlayback();
        } else {
            activity.startMusicCopy();
        }
        // Rebinds every row so the highlight moves to the newly current theme.
        notifyDataSetChanged();
    }

    public static class ThemeHolder extends RecyclerView.ViewHolder {
        public ThemeHolder(View itemView) {
            super(itemView);
        }
    }
}
