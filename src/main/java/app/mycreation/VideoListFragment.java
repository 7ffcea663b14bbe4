/*
 * Shows the app's saved videos as a one-column list with thumbnail, name, duration, resolution and
 * size, plus a per-row menu to delete or share. LoadVideosTask clears the list on the UI thread
 * and scans a movies folder, chosen by Android version, on a background thread into a copy. It
 * then makes that copy videos and sets a fresh VideoAdapter. Rows are bound from videos by
 * position, and clicks on the thumbnail or row start the player through the two play listeners.
 * Each row's VideoMenuClickListener finds its entry by the AppInfo object it was bound with.
 */
package app.mycreation;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AppInfo;
import app.video.util.common.FileStorage;
import app.media.scan.MediaScanner;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.view.EmptyRecyclerView;

import d.j.d.k.i_2;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Locale;

public class VideoListFragment extends Fragment implements View.OnClickListener {
    public VideoAdapter adapter;
    /**
     * Replaced, not refilled, by each LoadVideosTask run; listeners read it at click time, so they
     * see the latest list.
     */
    public ArrayList<AppInfo> videos;
    public View rootView;
    public EmptyRecyclerView recyclerView;

    public void R(Bundle savedInstanceState) {
        super.R(savedInstanceState);
        F0(true);
    }

    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_video_list, container, false);
        videos = new ArrayList<>();
        recyclerView = rootView.findViewById(R.id.rv_my_album);
        // A span count of 1 with orientation VERTICAL, not reversed, gives a single-column
        // list.
        recyclerView.setLayoutManager(new GridLayoutManager(d(), 1, RecyclerView.VERTICAL, false));
        recyclerView.setEmptyView(rootView.findViewById(R.id.list_empty));
        // The first load runs at view creation, and the delete action starts another.
        new LoadVideosTask().execute();
        return rootView;
    }


    public void onClick(View v) {
    }

    public class VideoAdapter extends RecyclerView.e_2 {

        /**
         * Lets the play listeners, which live outside this class, reach the fragment's videos and
         * methods.
         */
        final VideoListFragment fragment = VideoListFragment.this;

        public class VideoViewHolder extends RecyclerView.a0 {
            public ImageView thumbnail;

            public TextView titleText;
            public Toolbar toolbar;
            public TextView durationText;
            public TextView resolutionText;
            public TextView sizeText;
            public LinearLayout mainLayout;

            public VideoViewHolder(View view) {
                super(view);
                thumbnail = view.findViewById(R.id.list_item_video_thumb);
                titleText = view.findViewById(R.id.list_item_video_title);
                toolbar = view.findViewById(R.id.list_item_video_toolbar);
                durationText = view.findViewById(R.id.txtDuration);
                resolutionText = view.findViewById(R.id.txtResolution);
                sizeText = view.findViewById(R.id.txtSize);
                mainLayout = view.findViewById(R.id.mainLayout);
            }
        }

        public int getItemCount() {
            return videos.size();
        }

        /**
         * Each bind creates its own MediaMetadataRetriever, which the finally block releases
         * whether binding succeeds or throws.
         */
        public void onBindViewHolder(RecyclerView.a0 holder, final int position) {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                VideoViewHolder videoViewHolder = (VideoViewHolder) holder;
                d.e.a.i_2.g(VideoListFragment.this.d()).c(videos.get(position).name).d(videoViewHolder.thumbnail);
                // Both play listeners read the holder's position when clicked, so a row that moved
                // up after a delete still plays its own video.
                videoViewHolder.thumbnail.setOnClickListener(new PlayVideoClickListener(this, videoViewHolder));
                videoViewHolder.mainLayout.setOnClickListener(new PlayVideoButtonListener(this, videoViewHolder));


                // Only the file name is shown; for example, a path ending in /clip1.mp4 shows
                // clip1.mp4.
                videoViewHolder.titleText.setText(new File(videos.get(position).name).getName());

                Toolbar toolbar = videoViewHolder.toolbar;
                // The listener keeps the AppInfo object rather than the position, and looks up its
                // index only when a menu item is picked.
                VideoMenuClickListener menuClickListener = new VideoMenuClickListener(videos.get(position));
                // Clearing first keeps a recycled holder from stacking a second copy of the menu
                // items.
                toolbar.getMenu().clear();
                toolbar.inflateMenu(R.menu.home_item_exported_video_local_menu);
                toolbar.setOnMenuItemClickListener(menuClickListener);

                mediaMetadataRetriever.setDataSource(videos.get(position).name);
                // Metadata comes back as strings. A missing key gives null, parsing then throws,
                // and the catch below reports it: the row keeps its name, thumbnail and menu.
                long duration = Long.parseLong(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                int width = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                int height = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                long size = new File(videos.get(position).name).length();

                // duration as mm:ss, or hh:mm:ss when at least one hour long
                long seconds = duration / 1000L % 60L;
                // For example, 3,725,000 ms gives seconds 3725 % 60 = 5, minutes 62 % 60 = 2 and
                // hours 1, shown as 1:02:05, while 95,000 ms gives 01:35.
                long minutes = duration / 60000L % 60L;
                long hours = duration / 3600000L;
                String secondsText = (seconds < 10L ? "0" : "") + seconds;
                String minutesText = (minutes < 10L ? "0" : "") + minutes;
                String hoursText = "" + hours;
                String shortDuration = String.format(Locale.US, "%s:%s", minutesText, secondsText);
                videoViewHolder.durationText.setText(hours != 0L
                        ? String.format(Locale.US, "%s:%s:%s", hoursText, minutesText, secondsText)
                        : shortDuration);
                // Shown as width*height, for example 1280*720.
                videoViewHolder.resolutionText.setText(width + "*" + height);

                // A file of length 0, including one that no longer exists, shows "0" with no unit.
                String formattedSize = "0";
                if (size > 0L) {
                    String[] units = {"B", "KB", "MB", "GB", "TB"};
                    double bytes = size;
                    // The unit index is the floor of log base 1024 of the size. For example,
                    // 5,000,000 bytes gives 6.699 / 3.010 = 2.23, so index 2 and MB; 5,000,000 /
                    // 1024^2 = 4.77, which formats with no decimals as "5 MB".
                    int unitIndex = (int) (Math.log10(bytes) / Math.log10(1024.0));
                    // From GB up, two decimals are kept; for example, 3,000,000,000 bytes gives
                    // index 3 and "2.79 GB".
                    formattedSize = unitIndex < 3
                            ? new DecimalFormat("###0").format(bytes / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex]
                            : new DecimalFormat("###0.##").format(bytes / Math.pow(1024.0, unitIndex)) + " " + units[unitIndex];
                }
                videoViewHolder.sizeText.setText("Size : " + formattedSize);
            } catch (Exception e) {
                i_2.a().b(e);
            } finally {
                try {
                    mediaMetadataRetriever.release();
                } catch (IOException e) {
                    i_2.a().b(e);
                }
            }
        }

        public RecyclerView.a0 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoViewHolder(LayoutInflater.from(VideoListFragment.this.d()).inflate(R.layout.my_album_item, null));
        }
    }

    public class LoadVideosTask extends AsyncTask<String, String, String> {
        public ProgressDialog progressDialog;
        /** The scan's result, a copy of the shared scan list; it becomes videos on the UI thread. */
        public ArrayList<AppInfo> found = new ArrayList<>();

        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(d());
            progressDialog.setMessage("Loading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            // Both lists are cleared on the UI thread before the background scan begins, and the
            // rows shown follow.
            videos.clear();
            if (adapter != null) adapter.notifyDataSetChanged();
            MediaScanner.list.clear();
            progressDialog.show();
        }

        protected String doInBackground(String... strings) {
            // Q and above scan FileStorage.moviesDir, while older versions scan the folder named
            // after app_name on external storage, and only if it is a directory.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A copy, so the adapter never reads the shared scan list. Below Q, if the folder
                // is missing, found stays empty.
                found = new ArrayList<>(MediaScanner.scanFiles(FileStorage.moviesDir, "video", d()));
            } else {
                File file = new File(Environment.getExternalStorageDirectory().getPath() + "/" + C().getString(R.string.app_name));
                if (file.isDirectory()) {
                    found = new ArrayList<>(MediaScanner.scanFiles(file, "video", d()));
                }
            }
            return null;
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            progressDialog.dismiss();
            // A fresh adapter is set on each run; listeners made by an earlier adapter still reach
            // this fragment through its fragment field, so they read this new list.
            videos = found;
            adapter = new VideoAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    public class VideoMenuClickListener implements Toolbar.OnMenuItemClickListener {

        public AppInfo video;

        public VideoMenuClickListener(AppInfo video) {
            this.video = video;
        }

        @Override
        public boolean onMenuItemClick(MenuItem menuItem) {
            // indexOf compares against the current videos list with equals; if the entry is
            // missing, the index is -1, get throws, and the catch below reports it, so the pick
            // does nothing.
            final int index = videos.indexOf(video);


            try {
                switch (menuItem.getItemId()) {
                    case R.id.action_delete:
                        c.b.b.c_2.a builder = new c.b.b.c_2.a(d(), R.style.Theme_MovieMaker_AlertDialog);
                        builder.a.d = "Delete Video !";
                        AlertController.b_2 params = builder.a;
                        // The message names the file, for example "Are you sure to delete
                        // clip1.mp4 ?".
                        params.f = ("Are you sure to delete " + new File(videos.get(index).name).getName()) + " ?";

                        params.g = "Delete";
                        params.h = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The reload below replaces the list while the dialog is open, so
                                // the row is found again by its path and only that row updates.
                                String currentPath = video.name;
                                FileStorage.deleteFile(new File(currentPath));
                                for (int i = 0; i < videos.size(); i++) {
                                    if (videos.get(i).name.equals(currentPath)) {
                                        videos.remove(i);
                                        adapter.notifyItemRemoved(i);
                                        break;
                                    }
                                }
                            }
                        };

                        params.i = "Cancel";
                        // Cancel has no listener of its own.
                        params.j = null;
                        builder.b();
                        // The reload starts as soon as builder.b() returns, without waiting for
                        // the user's answer.
                        new LoadVideosTask().execute();
                        break;
                    case R.id.action_share_native:
                        File videoFile = new File(videos.get(index).name);
                        // A content URI under the app's provider authority lets the receiving app
                        // read the file; if the file lies outside the provider's configured paths,
                        // this throws and the catch reports it.
                        Uri uri = FileProvider.getUriForFile(d(),
                               "com.talnemex.slideshow.video.maker.provider", videoFile);
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("video/*");

                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, new File(videos.get(index).name).getName());
                        sharingIntent.putExtra(Intent.EXTRA_TITLE, new File(videos.get(index).name).getName());

                        sharingIntent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Wrapped in a chooser titled "Share Video", so the user picks the target
                        // app each time.
                        L0(Intent.createChooser(sharingIntent, "Share Video"));
                        break;
                }
            } catch (Exception e) {
                i_2.a().b(e);
            }
            // Returns false for every item, including the two it handles.
            return false;
        }
    }


}
