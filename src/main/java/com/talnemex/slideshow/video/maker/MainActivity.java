/*
 * Home screen that sends each of three buttons to a different flow: a multi-pick of 3 to 30 media
 * items that opens ImageEditActivity, a single pick that opens EditImageActivity, and
 * MyGalleryActivity once storage permissions are granted. Both picker flows store the chosen paths
 * in the shared MyApplication instance through collectPaths before starting the next screen.
 * onCreate builds one picker style reused by every launch, wires the toolbar and drawer, installs
 * sticker packs on first run, and loads a banner. It also starts network calls for the install
 * count and for the home and share app lists, guarded by flags in the "MyAppPrfs" preferences that
 * decide between fetching and reusing the cached home list. Back presses show a rate-us dialog
 * until the user rates, and an exit confirmation after that. The drawer's update item reads the
 * installed version name, then VersionCheckTask compares it with a value scraped from the store
 * page.
 */
package com.talnemex.slideshow.video.maker;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.b.d_2;

import com.talnemex.slideshow.video.maker.UI.ImageEditActivity;
import com.talnemex.slideshow.video.maker.UI.MyGalleryActivity;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.dwi.lib.models.Application;
import com.dwi.lib.utils.ApiClient;
import com.dwi.lib.utils.ApiInterface;
import com.dwi.lib.utils.DWIConst;
import com.google.android.gms.ads.AdView;
import com.google.android.material.navigation.NavigationView;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;

import app.ads.AdInitListener;
import app.ads.AppCountCallback;
import app.ads.ClearAdsClickListener;
import app.ads.HomeAdsCallback;
import app.adapter.ApplicationAdapter;
import app.ads.ShareAdsCallback;
import app.ads.engine.ImageLoaderEngine;
import app.ads.util.DatabaseHelper;
import app.ads.util.DialogUtils;
import app.ads.util.ShareAdsClearer;
import com.talnemex.slideshow.video.maker.utils.AppUtils;
import com.talnemex.slideshow.video.maker.utils.ViewUtils;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Registered through setNavigationItemSelectedListener in onCreate, so drawer picks arrive in
 * a(MenuItem); it is also the click listener for the three home buttons.
 */
public class MainActivity extends d_2 implements NavigationView.b_2, View.OnClickListener {
    /**
     * Compared as a number against the store value in VersionCheckTask. The drawer's update item
     * sets it to the package's version name before starting that task.
     */
    public String currentVersion;
    /**
     * Created in onCreate, shown by VersionCheckTask.onPreExecute and dismissed in its
     * onPostExecute, so it must exist before the drawer's update item is tapped.
     */
    public f.a.e_2 progressDialog;
    public d.k.a.a.f0.b_2 windowAnimationStyle = d.k.a.a.f0.b_2.a();
    public d.k.a.a.f0.a pictureStyle;
    /**
     * Upper bound for the multi-pick in startVideoActivity; the lower bound there is 3, which
     * matches the size check in ImageSelectionCallback.
     */
    public int maxSelectCount = 30;
    /**
     * Written by each callback's constructor with the list passed to it (null until a first result
     * arrives), then replaced by the picker result that collectPaths reads.
     */
    public List<d.k.a.a.a0.a> selectedMedia;
    /**
     * Alias of this activity, used as the Context for dialogs, network checks and intents, and by
     * CacheInitRunnable.
     */
    public Activity activity = this;
    public ImageView videoButton,editorButton,galleryButton;
    public GridView moreAppGrid;
    /**
     * Points at different preference files at different times: "RateusAppPrfs" after onBackPressed
     * and "MyAppPrfs" after onCreate, so writes go to whichever file was loaded last.
     */
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public c.b.b.c_2 rateUsDialog;
    // Advertisements
    public AdView bannerAdView;
    public ImageView backgroundImage;
    /**
     * Width or height equal to this value counts as missing in the picker callbacks, which then
     * look up the real dimensions.
     */
    public static final int UNKNOWN_SIZE = 0;
    // Toolbar
    public Toolbar toolbar;
    public TextView toolbarTitle;
    /**
     * Set in onCreate; collectPaths fills its imagePaths list, which outlives this activity and is
     * the only place the edit flow's pick is left, since that intent carries no extras.
     */
    public MyApplication appInstance;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public Button rateUsButton;
    public TextView laterButton;
    public ImageView cancelButton;
    // Method to combine the selected media file paths
    public ArrayList<String> collectPaths(List<d.k.a.a.a0.a> selectedList) {
        ArrayList<String> pathList;
        pathList = new ArrayList<>();
        // Clearing first keeps an earlier selection from piling up ahead of the new paths.
        appInstance.imagePaths.clear();
        for (int i = 0;i<selectedList.size();i++)
        {
            pathList.add(selectedList.get(i).m);
            appInstance.imagePaths.add(selectedList.get(i).m);
        }
        return  pathList;
    }
    @Override
    public void onBackPressed() {
        // When l(navigationView) returns true, back only calls c(false) and shows no dialog;
        // otherwise the rate-us or exit dialog follows.
        if (drawerLayout.l(navigationView)) {
            drawerLayout.c(false);
        }else {
            // An empty "checkrateus" value means the rate-us button has never been tapped, so this
            // dialog comes back on every back press until then.
            prefs = getSharedPreferences("RateusAppPrfs", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            String rated = prefs.getString("checkrateus", "");
            if(rated.equals("")) {
                c.b.b.c_2.a builder = new c.b.b.c_2.a(this);
                builder.a.r = R.layout.custom_dialog_rateus;
                rateUsDialog = builder.a();
                rateUsDialog.setCancelable(true);
                rateUsDialog.setCanceledOnTouchOutside(false);
                // The button lookups come after show() so that the dialog's content view is
                // already in place.
                if (!rateUsDialog.isShowing()) {
                    rateUsDialog.show();
                }
                // Clears the window background so only the custom layout's own drawing is visible.
                rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                rateUsButton = rateUsDialog.findViewById(R.id.btnrateus);
                laterButton = rateUsDialog.findViewById(R.id.btnlater);
                cancelButton = rateUsDialog.findViewById(R.id.btn_dialog_cancel);

                rateUsButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing "rateus" makes later back presses skip to the exit confirmation;
                        // commit() writes synchronously before the store is opened.
                        prefsEditor.putString("checkrateus", "rateus");
                        prefsEditor.commit();
                        DialogUtils.dismissDialog(rateUsDialog);
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent goToMarket = new Intent(
                                Intent.ACTION_VIEW, uri);
                        // To count with Play market backstack, After pressing
                        // back button,
                        // to taken back to our application, we need to add
                        // following flags to intent.
                        goToMarket.addFlags(
                                Intent.FLAG_ACTIVITY_NO_HISTORY |
                                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK
                        );
                        // If no app handles the market: scheme, the same package page is opened as
                        // a web URL instead.
                        try {
                            startActivity(goToMarket);
                        }
                        catch (ActivityNotFoundException e) {
                            startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                        }
                    }
                });

                // Later stores nothing and finishes the activity, so the rate-us dialog appears
                // again on the next back press after relaunch.
                laterButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(rateUsDialog);
                        finish();
                    }
                });
                // Cancel only closes the dialog and keeps the user in the app.
                cancelButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogUtils.dismissDialog(rateUsDialog);
                    }
                });
            }
            else{
                // Shown once rated: Yes finishes the activity, and No only dismisses; the fields
                // of a are filled before b() is called.
                c.b.b.c_2.a exitDialogBuilder = new c.b.b.c_2.a(activity);
                String exitMessage =getResources().getString(R.string.alert_Supporting_text);
                exitDialogBuilder.a.d=getResources().getString(R.string.alert_Title_text);
                exitDialogBuilder.a.f=exitMessage;
                exitDialogBuilder.a.g="Yes";
                exitDialogBuilder.a.h=(dialog, id) -> finish();
                exitDialogBuilder.a.i="No";
                exitDialogBuilder.a.j=(dialog, id) -> dialog.dismiss();
                exitDialogBuilder.a.m=false;
                exitDialogBuilder.b();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Any view id other than the three home buttons is ignored.
        switch (v.getId()) {
            case R.id.btnvideo:startVideoActivity();
                break;
            case R.id.btneditor:startImageActivity();
                break;
            case R.id.btngallery:startMyGalleryActivity();
                break;
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The home icon is set to ic_back in onCreate; it looks up d(Gravity.START) and calls
        // o(view, true) on it, or throws if no view is found for that gravity.
        if (id == android.R.id.home) {
            DrawerLayout drawer = drawerLayout;
            View drawerView = drawer.d(Gravity.START);
            if (drawerView != null) {
                drawer.o(drawerView, true);
            } else {
                throw new IllegalArgumentException("No drawer view found with gravity " + DrawerLayout.i(Gravity.START));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /** Drawer items: Settings opens SettingActivity, Check for update runs VersionCheckTask. */
    @Override
    public boolean a(MenuItem item) {
        // c(false) runs for every item before the chosen action.
        drawerLayout.c(false);
        if (item.getItemId() == R.id.nav_settings) {
            startActivity(new Intent(this, SettingActivity.class));
        } else if (item.getItemId() == R.id.nav_update) {
            try {
                // currentVersion must be set before the task starts because onPostExecute parses
                // it; if the package can't be found, the method returns false and no check runs.
                currentVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            new VersionCheckTask(null).execute();
        }
        return true;
    }
    /**
     * These three values are passed unchanged to openGallery, setLanguage and
     * setRecyclerAnimationMode in both picker launches.
     */
    public int galleryMode=1;
    public int languageCode = -1;
    public int recyclerAnimationMode = -1;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be assigned before collectPaths runs, since that method writes into it.
        appInstance =MyApplication.instance;
        progressDialog = new f.a.e_2(this,"Please Wait Checking...",R.style.Custom);
        // Built once per onCreate and stored in pictureStyle, which both picker launches reuse.
        d.k.a.a.f0.a pictureParameterStyle = new d.k.a.a.f0.a();
        //Window Background
        pictureParameterStyle.b = true;
        pictureParameterStyle.a= Color.parseColor("#202020");
        //Title Topbar Background
        pictureParameterStyle.f = Color.parseColor("#292929");
        //Title Bar Font Color
        pictureParameterStyle.c= true;
        pictureParameterStyle.P= Color.parseColor("#ffffff");
        pictureParameterStyle.t=R.drawable.picture_wechat_num_selector;
        // Title Cancel Drawable
        pictureParameterStyle.e = R.drawable.picture_icon_close;
        //Title Text Color
        pictureParameterStyle.q = new int[]{Color.parseColor("#53575e"),Color.parseColor("#FFFFFF")};//Title Text Size
        pictureParameterStyle.p=14;
        //Title Album Text Size
        pictureParameterStyle.i=14;
        //Title Album BG
        pictureParameterStyle.l=R.drawable.picture_icon_wechat_up;
        pictureParameterStyle.m=R.drawable.picture_icon_wechat_down;
        //Album Bottom Color
        pictureParameterStyle.j= Color.parseColor("#4d4d4d");
        //Tile Bar Background
        pictureParameterStyle.g= Color.parseColor("#202020");
        //Album Item Background
        pictureParameterStyle.n=R.drawable.picture_album_bg;
        //Album Item Text Size
        pictureParameterStyle.Q=16;
        //Album Item Checkmark
        pictureParameterStyle.T=R.drawable.picture_item_select_bg;
        pictureParameterStyle.R= Color.parseColor("#4d4d4d");
        pictureParameterStyle.S=R.drawable.picture_orange_oval;
        //Bottom Layout Text Color
        pictureParameterStyle.y=16;
        pictureParameterStyle.z= new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#fb3258")};
        pictureParameterStyle.G=new int[]{Color.parseColor("#9b9b9b"), Color.parseColor("#FA632D")};
        //First Item Text Color
        pictureParameterStyle.u= Color.parseColor("#FFFFFF");
        pictureParameterStyle.U= Color.parseColor("#999999");
        //First Item Text Size
        pictureParameterStyle.Y= Color.parseColor("#FFFFFF");
        pictureParameterStyle.X=14;
        pictureParameterStyle.V=R.drawable.ic_icon_camera;
        pictureParameterStyle.Z=12;
        pictureParameterStyle.a0= Color.parseColor("#FFFFFF");
        pictureParameterStyle.b0=R.drawable.picture_icon_video;
        pictureParameterStyle.c0=R.drawable.picture_icon_audio;
        //Bottom Text Size
        pictureParameterStyle.C=14;
        pictureParameterStyle.A=R.drawable.picture_original_wechat_checkbox;
        pictureParameterStyle.D= Color.parseColor("#FFFFFF");
        //Complete Button Background
        pictureParameterStyle.r=R.drawable.picture_send_button_default_bg;
        pictureParameterStyle.s=R.drawable.picture_send_button_bg;
        // The size and text fields below are filled only when c().b() returns a non-null Context,
        // because F(context, n) needs it; otherwise those fields keep whatever the constructor
        // set.
        Context context = d.k.a.a.t.b_2.c().b();
        if (context != null) {
            pictureParameterStyle.h = d.j.b.c.b.b_2.F(context, 48);
            pictureParameterStyle.o = R.string.picture_send;
            pictureParameterStyle.v = d.j.b.c.b.b_2.F(context, 45);
            pictureParameterStyle.w = R.string.picture_preview;
            pictureParameterStyle.x = R.string.picture_preview_num;
            pictureParameterStyle.B = R.string.picture_original_image;
            pictureParameterStyle.E = R.string.picture_please_select;
            pictureParameterStyle.F = R.string.picture_completed;
            pictureParameterStyle.W = R.string.picture_take_picture;
            pictureParameterStyle.H = R.string.picture_select;
            pictureParameterStyle.K = R.drawable.picture_wechat_select_cb;
            pictureParameterStyle.d = true;
            pictureParameterStyle.k = d.j.b.c.b.b_2.F(context, 3);
            pictureParameterStyle.J= Color.parseColor("#484848");
            pictureParameterStyle.I = 16;
            pictureParameterStyle.O = d.j.b.c.b.b_2.F(context, 80);
            pictureParameterStyle.N= Color.parseColor("#000000");
            pictureParameterStyle.M= Color.parseColor("#666666");
            pictureParameterStyle.L = R.drawable.picture_preview_gallery_border_bg;
        }
        pictureStyle =  pictureParameterStyle;
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbarTitle=toolbar.findViewById(R.id.toolbar_title);
        ActionBar actionBar = getSupportActionBar();
        // Together with m(true), this shows the home icon that onOptionsItemSelected handles as
        // android.R.id.home.
        actionBar.o(R.drawable.ic_back);
        actionBar.m(true);

        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.navigation_view);
        // Sends drawer item picks to a(MenuItem) in this class.
        navigationView.setNavigationItemSelectedListener(MainActivity.this);
        toolbarTitle.setText("Video Maker");

        moreAppGrid = findViewById(R.id.moreAppGrid);

        videoButton =findViewById(R.id.btnvideo);
        videoButton.setOnClickListener(this);
        editorButton =findViewById(R.id.btneditor);
        editorButton.setOnClickListener(this);
        galleryButton =findViewById(R.id.btngallery);
        galleryButton.setOnClickListener(this);

        // Runs only on the first launch
        SharedPreferences settings = getSharedPreferences("myPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        if (settings.getBoolean("firstLaunch", true)) {
            // AsyncTask.execute runs the runnable on a background executor, keeping the asset work
            // off the UI thread.
            AsyncTask.execute(new CacheInitRunnable(this));
            editor.putBoolean("firstLaunch", false);
            editor.commit();
        }
        //Ads
        prefs = getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        // The count is posted only when "installCount" is empty and the network is up; nothing in
        // this method sets that key.
        String installcount = prefs.getString("installCount", "");
        if(installcount.equals("") && AppUtils.isNetworkAvailable(activity) )  {
            ApiInterface apiService = ApiClient.getSkylightClient().create(ApiInterface.class);
            String appName = getResources().getString(R.string.app_name);
            // The launcher icon is sent as a JPEG at quality 60, Base64-encoded, along with the
            // app name and package name.
            Bitmap appIcon = BitmapFactory.decodeResource(getResources(),R.mipmap.ic_launcher);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            appIcon.compress(Bitmap.CompressFormat.JPEG, 60, baos);
            byte[] imageBytes = baos.toByteArray();
            String imageInBase64 = Base64.encodeToString(imageBytes, Base64.DEFAULT);
            apiService.postApplicationCount(appName,imageInBase64,getApplicationContext().getPackageName()
                    , DWIConst.STR_ACC_DREAMPHOTLAB)
                    .enqueue(new AppCountCallback(this));
        }
        // An empty KEY_HOME_ADS means the home list is fetched from the network when online; a
        // non-empty value switches to the cached path below, which runs only while KEY_SHOW_AD_ON
        // is empty.
        String showAd = prefs.getString(DialogUtils.KEY_HOME_ADS, "");
        if(showAd.equals("")) {
            // Home Ads
            if(AppUtils.isNetworkAvailable(activity)) {
                ApiInterface apiService = ApiClient.getSkylightClient().create(ApiInterface.class);
                apiService.getAppListByCatId(DWIConst.CAT_HOME_SCREEN,DWIConst.STR_ACC_DREAMPHOTLAB)
                        .enqueue(new HomeAdsCallback(this));
            }
        }else {
            String showadon = prefs.getString(DialogUtils.KEY_SHOW_AD_ON, "");
            if(showadon.equals("")) {
                DatabaseHelper dbHelper = new DatabaseHelper(activity);
                // The homeadsInfo table is read into Application objects and shown in moreAppGrid
                // only when homeAdsCount() returns exactly 1.
                if (dbHelper.homeAdsCount() == 1) {
                    dbHelper.db = dbHelper.getReadableDatabase();
                    ArrayList<Application> list = new ArrayList<>();
                    Cursor cursor = dbHelper.db.rawQuery("SELECT * FROM homeadsInfo", null);
                    // The cursor is walked from its first row until isAfterLast; an empty table
                    // leaves the list empty, and the grid gets an empty adapter.
                    cursor.moveToFirst();
                    while (!cursor.isAfterLast()) {
                        Application app = new Application();
                        app.setAppId(cursor.getString(cursor.getColumnIndex("homeappId")));
                        app.setAppName(cursor.getString(cursor.getColumnIndex("homeappName")));
                        app.setAppUrl(cursor.getString(cursor.getColumnIndex("homeappUrl")));
                        app.setIcon(cursor.getString(cursor.getColumnIndex("homeappIcon")));
                        list.add(app);
                        cursor.moveToNext();
                    }
                    cursor.close();
                    moreAppGrid.setAdapter(new ApplicationAdapter(this,list));
                    // Resizes the grid to fit its items, so the whole list shows without scrolling
                    // inside the grid.
                    DWIConst.setListViewHeightBasedOnItemsGrid(moreAppGrid);
                }
                dbHelper.close();
                // Counts launches that take the cached path; for example, a stored 4 becomes 5 and
                // is saved, then the count is reset to 0 and both ad keys are cleared, so the home
                // list is refetched on the next launch.
                int adCount = prefs.getInt(DialogUtils.KEY_AD_COUNT, 0);
                int showAdCount = ++adCount;
                prefsEditor.putInt(DialogUtils.KEY_AD_COUNT, showAdCount);
                prefsEditor.commit();
                if(adCount==5 ) {
                    prefsEditor.putInt(DialogUtils.KEY_AD_COUNT, 0);
                    prefsEditor.putString(DialogUtils.KEY_HOME_ADS, "");
                    prefsEditor.putString(DialogUtils.KEY_SHARE_ADS, "");
                    prefsEditor.commit();
                }
            }
        }
        //Share Ads
        String showShareAd = prefs.getString(DialogUtils.KEY_SHARE_ADS, "");
        if(showShareAd.equals("")) {
            if (AppUtils.isNetworkAvailable(activity)) {
                ApiInterface apiService = ApiClient.getSkylightClient().create(ApiInterface.class);
                apiService.getAppListByCatId(DWIConst.CAT_SHARE_SCREEN,DWIConst.STR_ACC_DREAMPHOTLAB)
                        .enqueue(new ShareAdsCallback(this));
            }
        }
        backgroundImage = findViewById(R.id.img_bg);
        // The id list is copied into a raw list for the d.j.b.b.a.o constructor and set through
        // ViewUtils before initializeAds and before the banner request.
        List<String> testDevices = new ArrayList<>();
        testDevices.add("B3EEABB8EE11C2BE770B684D95219ECB");
        testDevices.add("");
        List deviceIds=new ArrayList();
        deviceIds.clear();
        deviceIds.addAll(testDevices);
        d.j.b.b.a.o requestConfiguration = new d.j.b.b.a.o(-1, -1, null, deviceIds);
        ViewUtils.setRequestConfiguration(requestConfiguration);
        ViewUtils.initializeAds(this, AdInitListener.INSTANCE);
        bannerAdView = findViewById(R.id.adView);
        d.j.b.b.a.f_2.a adRequestBuilder = new d.j.b.b.a.f_2.a();
        final d.j.b.b.a.f_2 adRequest = new d.j.b.b.a.f_2(adRequestBuilder);
        // Requests a banner with a default request; backgroundImage stays visible until the
        // listener below reacts.
        bannerAdView.a(adRequest);

        // Only f() has a body: it hides backgroundImage and shows the banner, and the other
        // callbacks leave the layout as it is.
        bannerAdView.setAdListener(new d.j.b.b.a.c_2() {
            @Override
            public void b() {

            }

            @Override
            public void c(d.j.b.b.a.k_2 error) {

            }

            @Override
            public void f() {
                backgroundImage.setVisibility(View.GONE);
                bannerAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void g() {

            }
        });
        // The width is stored twice, as screenSize and screenWidth, and the height once, in
        // MyApplication statics that are refreshed on every onCreate.
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        MyApplication.screenSize = dm.widthPixels;
        MyApplication.screenWidth = dm.widthPixels;
        MyApplication.screenHeight = dm.heightPixels;
    }
    /**
     * Multi-pick of 3 up to maxSelectCount (30) items with at most one video;
     * ImageSelectionCallback receives the result.
     */
    private void startVideoActivity() {
        PictureSelectionModel selectionModel= PictureSelector.create(MainActivity.this)
                .openGallery(galleryMode)
                .imageEngine(ImageLoaderEngine.getInstance())
                .setPictureUIStyle(pictureStyle)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .isWeChatStyle(true)// WeChat-style picture selection
                .isUseCustomCamera(false)// Custom Camera interface
                .setLanguage(languageCode)// Set the language
                .isPageStrategy(false)// Paging mode-whether to use default paging
                .setRecyclerAnimationMode(recyclerAnimationMode)// Animation effects for sliding lists
                .isWithVideoImage(true)// Can the picture be selected with the video simultaneously
                .isMaxSelectEnabledMask(true);

        // The loading color is resolved from app_color_blue against this activity's context.
        selectionModel.setCaptureLoadingColor(c.k.c.a.d_2.a(this,R.color.app_color_blue))
                .maxSelectNum(maxSelectCount)
                .minSelectNum(3)// Minimum Number of Images
                .maxVideoSelectNum(1) // Video Maximum
                .imageSpanCount(4)// Columns per row
                .isReturnEmpty(false)// Whether the callback may return with nothing selected
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!d.j.b.c.b.b_2.n())
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(false)
                .selectionMode(2)// Multiple Select
                .isSingleDirectReturn(false) // Return directly after a single selection
                .isPreviewImage(true) // PreviewImage
                .isZoomAnim(true) // Whether Picture Selection List Thumbnail Open Close Animation
                .synOrAsy(false) //Synchronous true or asynchronous false compression
                .cutOutQuality(90)// Crop the output image quality
                .minimumCompressSize(100)// Compressible pictures larger than how many kb
                .forResult(new ImageSelectionCallback(selectedMedia));
    }

    /**
     * Single pick of exactly one item that returns as soon as it is chosen; EditSelectionCallback
     * receives the result.
     */
    private void startImageActivity() {
        PictureSelectionModel selectionModel= PictureSelector.create(MainActivity.this)
                .openGallery(galleryMode)
                .imageEngine(ImageLoaderEngine.getInstance())
                .setPictureUIStyle(pictureStyle)
                .setPictureWindowAnimationStyle(windowAnimationStyle)
                .isWeChatStyle(true)// WeChat-style picture selection
                .isUseCustomCamera(false)// Custom Camera interface
                .setLanguage(languageCode)// Set the language
                .isPageStrategy(false)// Paging mode-whether to use default paging
                .setRecyclerAnimationMode(recyclerAnimationMode)// Animation effects for sliding lists
                .isWithVideoImage(true)// Can the picture be selected with the video simultaneously
                .isMaxSelectEnabledMask(true);

        selectionModel.setCaptureLoadingColor(c.k.c.a.d_2.a(this,R.color.app_color_blue))
                .maxSelectNum(1)
                .minSelectNum(1)// Minimum Number of Images
                .maxVideoSelectNum(1) // Video Maximum
                .imageSpanCount(4)// Columns per row
                .isReturnEmpty(false)// Whether the callback may return with nothing selected
                .closeAndroidQChangeWH(true)
                .closeAndroidQChangeVideoWH(!d.j.b.c.b.b_2.n())
                .isAndroidQTransform(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                .isOriginalImageControl(false)
                .selectionMode(1)// Single Select
                .isSingleDirectReturn(true) // Return directly after a single selection
                .isPreviewImage(true) // PreviewImage
                .isZoomAnim(true) // Whether Picture Selection List Thumbnail Open Close Animation
                .synOrAsy(false) //Synchronous true or asynchronous false compression
                .cutOutQuality(90)// Crop the output image quality
                .minimumCompressSize(100)// Compressible pictures larger than how many kb
                .forResult(new EditSelectionCallback(selectedMedia));
    }
    /**
     * MyGalleryActivity opens only if both storage permissions are already granted; otherwise the
     * missing ones are requested with code 2000, and because this class has no
     * onRequestPermissionsResult, the gallery opens on a later tap once both are granted.
     */
    private void startMyGalleryActivity() {
        int writeGranted = c.k.c.a.a(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readGranted = c.k.c.a.a(this, "android.permission.READ_EXTERNAL_STORAGE");
        boolean allGranted = false;
        List<String> permissionList  = new ArrayList<>();
        if (writeGranted != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readGranted != PackageManager.PERMISSION_GRANTED) {
            permissionList.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (permissionList .isEmpty()) {
            allGranted = true;
        } else {
            // For example, if only the read permission is missing, the array holds that one name.
            String[] permissions = permissionList .toArray(new String[permissionList .size()]);
            c.k.b.a.c(this, permissions, 2000);
        }
        if(allGranted) {
            startActivity(new Intent(this, MyGalleryActivity.class));
            overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }
    /**
     * Its constructor stores the passed list into the outer selectedMedia; b(List) handles the
     * picks, and a() does nothing.
     */
    public class ImageSelectionCallback implements d.k.a.a.b0.f_2<d.k.a.a.a0.a> {
        public ImageSelectionCallback(List<d.k.a.a.a0.a> selectedMedia) {
            MainActivity.this.selectedMedia = selectedMedia;
        }

        @Override
        public void b(List<d.k.a.a.a0.a> result) {
            // Processing after successful result: fill in missing width and height
            for (d.k.a.a.a0.a media : result) {
                // Items with z or A equal to UNKNOWN_SIZE get a size lookup chosen by J0 or K0 on
                // a(); if neither returns true, both values stay 0.
                if (media.z == UNKNOWN_SIZE || media.A == UNKNOWN_SIZE) {
                    if (d.j.b.c.b.b_2.J0(media.a())) {
                        d.k.a.a.a0.d_2 imageSize = d.j.b.c.b.b_2.e0(media.l);
                        media.z = imageSize.a_4;
                        media.A = imageSize.b;
                    } else if (d.j.b.c.b.b_2.K0(media.a())) {
                        d.k.a.a.a0.d_2 imageSize = d.j.b.c.b.b_2.v0(d.k.a.a.t.b_2.c().b(), media.l);
                        media.z = imageSize.a_4;
                        media.A = imageSize.b;
                    }
                }
            }
            // The result replaces selectedMedia and its paths go through collectPaths;
            // ImageEditActivity starts only with 3 or more paths, which matches minSelectNum(3),
            // and the list is sent as "KEY_DATA_RESULT".
            selectedMedia = result;
            ArrayList<String> combinedMedia = collectPaths(selectedMedia);
            if (combinedMedia.size() >= 3) {
                Intent intent = new Intent(activity, ImageEditActivity.class);
                intent.putStringArrayListExtra("KEY_DATA_RESULT", combinedMedia);
                startActivity(intent);
            }
        }
        @Override
        public void a() {
            // Cancel
        }
    }
    /**
     * Fills in missing sizes the same way as ImageSelectionCallback, but starts EditImageActivity
     * without extras, leaving the path only in appInstance.imagePaths.
     */
    public class EditSelectionCallback implements d.k.a.a.b0.f_2<d.k.a.a.a0.a> {
        public EditSelectionCallback(List<d.k.a.a.a0.a> selectedMedia) {
            MainActivity.this.selectedMedia = selectedMedia;
        }

        @Override
        public void b(List<d.k.a.a.a0.a> result) {
            // Processing after successful result: fill in missing width and height
            for (d.k.a.a.a0.a media : result) {
                if (media.z == UNKNOWN_SIZE || media.A == UNKNOWN_SIZE) {
                    if (d.j.b.c.b.b_2.J0(media.a())) {
                        d.k.a.a.a0.d_2 imageSize = d.j.b.c.b.b_2.e0(media.l);
                        media.z = imageSize.a_4;
                        media.A = imageSize.b;
                    } else if (d.j.b.c.b.b_2.K0(media.a())) {
                        d.k.a.a.a0.d_2 imageSize = d.j.b.c.b.b_2.v0(d.k.a.a.t.b_2.c().b(), media.l);
                        media.z = imageSize.a_4;
                        media.A = imageSize.b;
                    }
                }
            }
            selectedMedia = result;
            ArrayList<String> combinedMedia = collectPaths(selectedMedia);
            // With minSelectNum(1) and isReturnEmpty(false) set on the picker, one path is the
            // usual result, and an empty result starts nothing.
            if (combinedMedia.size() >= 1) {
                Intent intent = new Intent(activity, EditImageActivity.class);
                startActivity(intent);
            }
        }
        @Override
        public void a() {
            // Cancel
        }
    }
    /**
     * Runs in AsyncTask order: onPreExecute shows progressDialog on the UI thread, doInBackground
     * fetches the store page off it, and onPostExecute closes the progress dialog and shows
     * exactly one of three result dialogs.
     */
    public class VersionCheckTask extends AsyncTask<Void, Void, String> {
        public final MainActivity outer = MainActivity.this;

        public VersionCheckTask(CacheInitRunnable cacheInitRunnable) {
        }
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
        }
        @Override
        public String doInBackground(Void... params) {
            String newVersion = null;
            try {
                // Builds a request for this package's store page with hl=it, sets 30000 on
                // request.e, and adds fixed User-Agent and Referer headers before fetching.
                l.a.b.c_2 connection = d.j.b.c.b.b_2.s("https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=it");
                l.a.b.c_2.c_3 request = connection.a_4;
                d.j.b.c.b.b_2.P0(true, "Timeout milliseconds must be 0 (infinite) or greater");
                request.e = 30000;
                d.j.b.c.b.b_2.Z0("Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6",
                        "User agent must not be null");
                connection.a_4.f("User-Agent",
                        "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6");
                d.j.b.c.b.b_2.Z0("http://www.google.com", "Referrer must not be null");
                connection.a_4.f("Referer", "http://www.google.com");
                // Takes the element at index 7 of the matches for ".hAyfc .htlgb" and uses its J()
                // value; any exception, including fewer than eight matches, leaves null.
                newVersion = connection.b().M(".hAyfc .htlgb").get(7).J();
            } catch (Exception e) {
                return newVersion;
            }
            return newVersion;
        }

        @Override
        public void onPostExecute(String onlineVersion) {
            super.onPostExecute(onlineVersion);
            // Dismisses only if the dialog is showing, and, when its base context is an Activity,
            // only if that activity is neither finishing nor destroyed.
            Dialog progressDialog = MainActivity.this.progressDialog;
            if (progressDialog != null && progressDialog.isShowing()) {
                Context context = ((ContextWrapper) progressDialog.getContext()).getBaseContext();
                if (context instanceof Activity) {
                    if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                        DialogUtils.dismissDialog(progressDialog);
                    }
                } else {
                    DialogUtils.dismissDialog(progressDialog);
                }
            }
            // A null or empty value, which is also what every failure in doInBackground returns,
            // leads to the "not available" dialog.
            if (onlineVersion != null && !onlineVersion.isEmpty()) {
                // Both strings are parsed with Float.valueOf; for example, 1.2 against 1.5 gives
                // 1.2 < 1.5, so the update dialog shows, while an equal or lower store value shows
                // "App is up to date."
                if (Float.valueOf(currentVersion) < Float.valueOf(onlineVersion)) {
                    c.b.b.c_2.a dialogupdate = new c.b.b.c_2.a(MainActivity.this);
                    dialogupdate.a.d = "Product Update";
                    AlertController.b_2 params = dialogupdate.a;
                    params.f = "A new version is available. Would you Like to update now? " + "\n" +
                            "(Current: " + currentVersion + " Latest: " + onlineVersion + ")";
                    params.g = "OK";
                    // OK is handled by a ClearAdsClickListener built with this task, while the
                    // negative button uses the platform "no" text and has no listener, so it only
                    // closes the dialog.
                    params.h = new ClearAdsClickListener(this);
                    params.i = params.a.getText(android.R.string.no);
                    dialogupdate.a.j = null;
                    dialogupdate.b();
                } else {
                    c.b.b.c_2.a builder = new c.b.b.c_2.a(MainActivity.this);
                    AlertController.b_2 params;
                    params = builder.a;
                    params.f = "App is up to date.";
                    params.g = "OK";
                    params.h = null;
                    builder.b();
                }
            } else {
                c.b.b.c_2.a builder = new c.b.b.c_2.a(MainActivity.this);
                AlertController.b_2 alertParams = builder.a;
                alertParams.f = "App is Not Available in Play store.";
                alertParams.g = "OK";
                alertParams.h = null;
                builder.b();
            }
        }
    }
}
