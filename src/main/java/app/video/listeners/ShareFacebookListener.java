/*
 * Shares the saved video at activity.videoUrl to the Facebook app. It sends an ACTION_SEND intent
 * through a chooser, using a FileProvider content URI instead of a raw file path.
 */
package app.video.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;

import java.io.File;

public final class ShareFacebookListener implements View.OnClickListener {

    public final SaveVideoFileActivity activity;

    public ShareFacebookListener(SaveVideoFileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        // The authority must match a provider declared in the manifest, and getUriForFile throws
        // IllegalArgumentException for a file outside that provider's configured paths.
        Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.talnemex.slideshow.video.maker.provider", new File(activity.videoUrl));
        // This flag lets the receiving app read the content URI.
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share) + activity.getPackageName());
        // setPackage limits the intent to that one app. An ActivityNotFoundException from
        // startActivity is caught below and shown as a long toast.
        share.setPackage("com.facebook.katana");

        try {
            activity.startActivity(Intent.createChooser(share, "Share Video..."));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.install_fb, Toast.LENGTH_LONG).show();
        }
    }

}
