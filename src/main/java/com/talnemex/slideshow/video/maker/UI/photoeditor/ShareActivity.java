/*
 * Reads the saved image's path from the launching intent into storePath, shows it decoded, and
 * shares that same file later when the share button is tapped.
 */
package com.talnemex.slideshow.video.maker.UI.photoeditor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.talnemex.slideshow.video.maker.R;

import java.io.File;

import app.photoeditor.listeners.BackButtonClickListener;

/** Shows the photo the editor saved (extra "storePath") and shares it as image/* through the FileProvider. */
public class ShareActivity extends Activity {
    public String storePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        storePath = getIntent().getStringExtra("storePath");
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(storePath));
        findViewById(R.id.share_back).setOnClickListener(new BackButtonClickListener(this));
        findViewById(R.id.share_button).setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The authority must match a FileProvider declared in the manifest as the package name
            // plus .provider, and the file must lie under one of its configured paths, or
            // getUriForFile throws.
            share.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(storePath)));
            // Without this grant the receiving app could not open the content URI.
            share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(share, getString(R.string.share_photo)));
        });
    }
}
