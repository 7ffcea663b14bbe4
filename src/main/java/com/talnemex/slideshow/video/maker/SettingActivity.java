/*
 * Settings screen that shows the app version, the folder where photos are saved, and the stored
 * photo size and format, and offers store, share and update links. onCreate opens the "MyAppPrfs"
 * preferences before refreshPhotoSettings reads them, and every button handler also reads prefs.
 * The size and format dialogs pre-select the stored value and hand this activity to their click
 * listeners. A banner ad is requested at the end of onCreate and becomes visible only from the ad
 * listener.
 */
package com.talnemex.slideshow.video.maker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;

import c.b.b.d_2;

import app.ads.BackClickListener;
import app.ads.PhotoFormatClickListener;
import app.ads.PhotoSizeClickListener;
import app.ads.util.DialogUtils;
import com.google.android.gms.ads.AdView;

import d.j.b.b.a.f_2;

import java.io.File;

public class SettingActivity extends d_2 {

    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;

    public c.b.b.c_2 dialog;
    public TextView txtVersion, txtSavePath, txtPhotoSize, txtPhotoFormat;
    public AdView adView;

    /**
     * The choice labels carry surrounding spaces; stored values are compared as ".jpg" and 1024,
     * never against these labels.
     */
    public CharSequence[] photo_size = {" 1024 ", " 720 "};
    public CharSequence[] photo_format = {" .jpg ", " .png "};

    public void refreshPhotoSettings() {
        // Size defaults to 1024 and format to ".jpg" when nothing has been saved; the int is
        // turned into text by string concatenation.
        this.txtPhotoSize.setText("" + this.prefs.getInt(DialogUtils.PHOTO_SIZE_KEY, 1024));
        this.txtPhotoFormat.setText(this.prefs.getString(DialogUtils.PHOTO_FORMAT_KEY, ".jpg"));
    }

    public void btnChangeFormat(View v) {
        // Maps the stored format to a dialog index in photo_format order: ".jpg" or no stored
        // value gives 0, and any other string gives 1.
        int selectedItem = this.prefs.getString(DialogUtils.PHOTO_FORMAT_KEY, ".jpg").equals(".jpg") ? 0 : 1;

        c.b.b.c_2.a builder = new c.b.b.c_2.a(this);
        AlertController.b_2 params = builder.a;
        params.d = Html.fromHtml("<font color='#f32f55'>Select Save Photo Formate</font>");
        final PhotoFormatClickListener clickListener = new PhotoFormatClickListener(this);
        params.o = this.photo_format;
        params.q = clickListener;
        params.t = selectedItem;
        params.s = true;
        this.dialog = builder.a();
        this.dialog.show();
    }

    public void btnChangeSize(View v) {
        // Same mapping for size: 1024 or no stored value gives 0, and any other number gives 1;
        // for example, a stored 720 pre-selects " 720 ".
        int selectedItem = this.prefs.getInt(DialogUtils.PHOTO_SIZE_KEY, 1024) == 1024 ? 0 : 1;

        c.b.b.c_2.a builder = new c.b.b.c_2.a(this);
        AlertController.b_2 params = builder.a;
        params.d = Html.fromHtml("<font color='#f32f55'>Select Save Photo Size</font>");
        final PhotoSizeClickListener clickListener = new PhotoSizeClickListener(this);
        params.o = this.photo_size;
        params.q = clickListener;
        params.t = selectedItem;
        params.s = true;
        this.dialog = builder.a();
        this.dialog.show();
    }

    public void btnMore(View v) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.more_apps)));
        startActivity(intent);
    }

    public void btnRateUs(View v) {
        try {
            // Tries the market: scheme first; if no installed app handles it, the catch opens the
            // same package page over http instead.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(String.valueOf("market://details?id=")).append(getPackageName()).toString()));
            // NO_HISTORY keeps the store page off the back stack, and NEW_DOCUMENT together with
            // MULTIPLE_TASK opens it as a task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(String.valueOf("http://play.google.com/store/apps/details?id=")).append(getPackageName()).toString())));
        }
    }

    public void btnShare(View v) {
        StringBuilder sb2;
        Intent sharingIntent = new Intent("android.intent.action.SEND");
        sb2 = new StringBuilder("\n");
        sharingIntent.setType("text/plain");
        // The message is the install line, a newline, and then the store link for this package
        // with &hl=en appended after the package name.
        String shareBody = (
                "Install this Photo Slideshow Application.")
                + sb2
                + new StringBuilder("https://play.google.com/store/apps/details?id=")
                .append(getPackageName())
                .append("&hl=en")
                .toString();
        sharingIntent.putExtra("android.intent.extra.SUBJECT", "Subject Here");
        sharingIntent.putExtra("android.intent.extra.TEXT", shareBody);
        // The chooser asks for a target app on each share instead of reusing a default.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public void btnUpdate(View v) {
        try {
            // Same store-app-then-web fallback as btnRateUs.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(String.valueOf("market://details?id=")).append(getPackageName()).toString()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(new StringBuilder(String.valueOf("http://play.google.com/store/apps/details?id=")).append(getPackageName()).toString())));
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    public void onCreate(Bundle savedInstanceState) {
        Toolbar toolbar;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        // This must come first in setup: refreshPhotoSettings below and every button handler read
        // prefs.
        this.prefs = getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
        this.prefsEditor = this.prefs.edit();
        File root = null;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        ((TextView) toolbar.findViewById(R.id.txtToolbarTitle)).setText("Setting");

        this.txtVersion = findViewById(R.id.txtVersion);
        this.txtSavePath = findViewById(R.id.txtSavePath);
        this.txtPhotoSize = findViewById(R.id.txtPhotoSize);
        this.txtPhotoFormat = findViewById(R.id.txtPhotoFormat);

        // The version text is a fixed literal and is not read from the package info.
        this.txtVersion.setText("Version " + "1.5");
        StringBuilder sb = new StringBuilder();
        // The save folder is the app name directly under the external storage root, and it is only
        // built when storage reports MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File mediaStorageDir = new File(
                    new StringBuilder(String.valueOf(Environment.getExternalStorageDirectory().toString()))
                    .append(File.separator)
                    .append(getResources().getString(R.string.app_name))
                    .toString());

            root = mediaStorageDir;
            if (!mediaStorageDir.exists()) {
                // The result of mkdirs is ignored, so the path is still shown if the folder could
                // not be created.
                root.mkdirs();
            }
        }
        // Without mounted storage there is no save folder, and the path stays empty.
        if (root != null) {
            // The shown path is the absolute folder path with a slash appended.
            txtSavePath.setText(sb
                    .append(root.getAbsolutePath()).append("/").toString());
        }

        refreshPhotoSettings();

        adView = findViewById(R.id.adView);
        // A default request, built with no extra options.
        f_2 adRequestmain = new f_2(new f_2.a());
        adView.a(adRequestmain);
        adView.setAdListener(new d.j.b.b.a.c_2() {

            @Override
            public void b() {
            }

            @Override
            public void c(d.j.b.b.a.k_2 error) {
            }

            @Override
            public void f() {
                // The banner keeps the visibility the layout gives it until this callback makes it
                // visible.
                SettingActivity.this.adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void g() {
            }
        });
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home item acts like back, and the item is still passed on to the superclass
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
