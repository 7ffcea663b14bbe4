/*
 * Runs a single-image editor: it loads one picture into a GL-backed PhotoEditorView, lets the user
 * apply filters, adjustments, stickers and text, and writes the result to storage. onCreate wires
 * views and listeners, then starts LoadImageTask, whose result is sized on screen by
 * fitPhotoViewToScreen. editMode records the open tool: save buttons in onClick bake changes into
 * the image through ApplyFilterTask or FlattenStickersTask, and onBackPressed undoes them. Sticker
 * packs live in the static DialogUtils.stickerPacks list, which setupStickerTabs rebuilds; a
 * missing pack is fetched by StickerDownloadTask and unpacked by ExtractZipTask. Background tasks
 * hand results back through activity fields and one-element arrays that they poll.
 */
package com.talnemex.slideshow.video.maker.UI.photoeditor;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.talnemex.slideshow.video.maker.MyApplication;
import app.ads.PermissionActivity;
import app.photoeditor.listeners.callbacks.EditorCallback;
import app.photoeditor.listeners.callbacks.EffectAdapter;
import app.crop.dialog.CropDialog;
import com.talnemex.slideshow.video.maker.UI.photoeditor.filterscolor.DegreeSeekBar;
import app.sticker.touch.DeleteHandler;
import app.sticker.touch.EditHandler;
import app.sticker.touch.FlipHandler;
import app.sticker.touch.RotateResetHandler;
import app.sticker.touch.ScaleRotateHandler;
import app.editor.adapter.FilterAdapter;
import app.editor.adapter.StickerAdapter;
import app.editor.adapter.TabStickerAdapter;
import app.editor.adapter.ToolsAdapter;
import com.talnemex.slideshow.video.maker.adapters.RecyclerTabLayout;
import com.talnemex.slideshow.video.maker.data.StickerData;
import com.talnemex.slideshow.video.maker.editor.FilterPanelView;
import com.talnemex.slideshow.video.maker.editor.ResultBitmapCallback;
import com.talnemex.slideshow.video.maker.filter.TropicFilter;
import com.talnemex.slideshow.video.maker.filter.ValenciaFilter;
import com.talnemex.slideshow.video.maker.filter.NashvilleFilter;
import com.talnemex.slideshow.video.maker.filter.BlackWhiteFilter;
import com.talnemex.slideshow.video.maker.filter.LomoFilter;
import com.talnemex.slideshow.video.maker.filter.AutumnFilter;
import com.talnemex.slideshow.video.maker.filter.FreshFilter;
import com.talnemex.slideshow.video.maker.sticker.StickerIcon;
import app.ads.sticker.TextSticker;
import app.model.styles.ShadowStyle;
import app.model.styles.TextStyleDialog;
import app.ads.util.DialogUtils;
import app.ads.tools.EditTool;
import com.talnemex.slideshow.video.maker.utils.AppUtils;
import com.talnemex.slideshow.video.maker.utils.ViewUtils;
import app.photoeditor.listeners.*;
import com.talnemex.slideshow.video.maker.view.PhotoEditorView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.IntBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.opengles.GL10;

import org.wysaid.nativePort.CGENativeLibrary;
import org.wysaid.view.ImageGLSurfaceView;

/**
 * The activity implements the adapter, dialog and editor callback interfaces itself, so those
 * components call straight back into it. Most view references are public fields filled in
 * onCreate, and the background task classes below read and write them directly.
 */
public class EditImageActivity extends PermissionActivity implements View.OnClickListener, StickerAdapter.StickerListener, CropDialog.CropCallback, FilterAdapter.FilterListener, ToolsAdapter.ToolsListener, EditorCallback {

    public static final String TAG = EditImageActivity.class.getSimpleName();
    public RelativeLayout photoViewWrapper;
    public RelativeLayout loadingView;
    public Button saveButton;
    public LinearLayout saveControl;
    public ImageView compareAdjustButton;
    public SeekBar stickerAlphaSeekBar;
    public DegreeSeekBar adjustLevelSeekBar;
    public ImageView addStickerButton;
    public ImageView addTextButton;
    public LinearLayout stickerListWrapper;
    /**
     * Starts as NONE. onBackPressed sets it to null after the first back press in NONE or CROP
     * mode, and a null value makes the next back press finish the activity.
     */
    public EditTool editMode = EditTool.NONE;
    public PhotoEditorView photoEditorView;
    public FilterPanelView imageProcessor;
    public RecyclerView toolsRecyclerView;
    public RecyclerView filterRecyclerView;
    public RecyclerView adjustRecyclerView;

    public MyApplication app;
    /**
     * Read from the "callfromvideo" intent extra. It picks where the image comes from (the
     * "imagepath" extra or the first shared path) and what happens after a successful save.
     */
    public Boolean callFromVideo;
    /**
     * Comes from the application instance. Only index 0 is read, and only when callFromVideo is
     * false, so an empty list makes onCreate throw at get(0) in that case.
     */
    public ArrayList<String> imagePaths;
    public d.h.a.a.a.a.a.a.a keyboardPopup;
    public TextStyleDialog textFragment;
    public ConstraintLayout filterLayout;
    public ConstraintLayout adjustLayout;
    public ConstraintLayout stickerLayout;
    public ConstraintLayout textLayout;
    /**
     * In FILTER mode, onBackPressed restores index 0 as the editor image and then clears the list.
     * GenerateFilterPreviewsTask renders one bitmap for each entry.
     */
    public List<Drawable> sourceDrawables = new ArrayList<>();
    public InterstitialAd interstitialAd;
    /**
     * Assigned only in SaveImageTask, right before the interstitial is shown. In that branch the
     * share screen is not opened from here.
     */
    public String savedImagePath;
    public View.OnTouchListener compareTouchListener;
    public CGENativeLibrary.a nativeLibraryCallback;
    public Activity activity = this;

    /**
     * Both fields are set by a pack's download button. StickerDownloadTask builds its URL and
     * folder from the name, and ExtractZipTask reopens the tab at the position once unpacking
     * ends.
     */
    public int selectedStickerPosition;
    public String selectedStickerName;

    public LinearLayout progressLayout;
    public LinearLayout doneLayout;
    public ProgressBar progressBar;
    public TextView progressText;
    public TextView downloadedText;
    public TextView cancelText;
    public Button doneButton;

    /**
     * Both are assigned by StickerDownloadTask.doInBackground and read by extractDownloadedZip.
     * Calling that method before any download has run would dereference null.
     */
    public File downloadZipFile;
    public File stickersDir;

    public Dialog downloadDialog;
    public RelativeLayout blurLayout;
    /**
     * Replaced by a new task on every download click. The dialog's cancel handler reads the
     * downloading flag of whichever task is stored here.
     */
    public StickerDownloadTask downloadDialogTask;

    public ToolsAdapter toolsAdapter = new ToolsAdapter(this);
    public EffectAdapter adjustAdapter;

    /**
     * The touch listener reads photoEditorView only when a touch arrives. So it can be built here,
     * before onCreate has assigned the view.
     */
    public EditImageActivity() {
        // hides the edited image while pressed so the original underneath can be compared
        compareTouchListener = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                // Moves other than down and up are consumed so the gesture keeps arriving.
                // ACTION_UP, or a cancelled gesture, shows the edit again.
                if (action != MotionEvent.ACTION_DOWN) {
                    if (action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    photoEditorView.getGLSurfaceView().setAlpha(1f);
                    return false;
                }
                photoEditorView.getGLSurfaceView().setAlpha(0f);
                return true;
            }
        };
        // Kept in a field as an empty anonymous subclass that overrides nothing.
        nativeLibraryCallback = new CGENativeLibrary.a() {};
    }

    /**
     * Reaches the platform back behaviour directly and skips the editMode handling in
     * onBackPressed. Callers outside the class only need the activity reference.
     */
    public static void superOnBackPressed(EditImageActivity activity) {
        activity.callSuperBackPressed();
    }

    @Override
    public void onPermissionResult(boolean isPermissionGranted, String permissionName) {
        if (isPermissionGranted) {
            new EditImageActivity.SaveImageTask().execute();
        }
    }

    public TextStyleDialog.StyleDialogListener textDialogListener;
    /**
     * Shows the text style dialog preset with the text "Test" and the white colour resource. Each
     * chosen style adds a new TextSticker to the editor. If the dialog closes while the editor has
     * no stickers, onBackPressed runs and takes the TEXT branch or whichever mode is current.
     */
    public final void showTextStickerDialog() {
        int colorCode = ContextCompat.getColor(this, com.talnemex.slideshow.video.maker.R.color.white);
        Bundle arguments = new Bundle();
        arguments.putString("extra_input_text", "Test");
        arguments.putInt("extra_color_code", colorCode);
        textFragment = new TextStyleDialog();
        textFragment.setArguments(arguments);
        textFragment.R0(getSupportFragmentManager(), TextStyleDialog.TAG);
        textDialogListener = new TextStyleDialog.StyleDialogListener() {
            @Override
            public void onStyleSelected(ShadowStyle shadowStyle) {
                photoEditorView.addSticker(new TextSticker(getApplicationContext(), shadowStyle));
            }

            @Override
            public void onDismiss() {
                if (photoEditorView.getStickers().isEmpty()) {
                    onBackPressed();
                }
            }
        };
        textFragment.listener = textDialogListener;
    }

    /**
     * Rebuilds the shared pack list and installs a new pager adapter. Each page decides whether to
     * show a sticker grid or a download prompt, depending on whether AppUtils finds files for that
     * pack. onCreate calls it with (0, false). ExtractZipTask calls it with the downloaded pack's
     * position and true, so the tab strip jumps back to that pack.
     */
    public final void setupStickerTabs(final int selectTabPos, final boolean updateTab) {
        final ViewPager viewPager = findViewById(com.talnemex.slideshow.video.maker.R.id.sticker_viewpaper);
        // The list is static and this method runs again after every extraction. Clearing it first
        // keeps the twelve entries from being added a second time.
        DialogUtils.stickerPacks.clear();
        ArrayList<StickerData> stickerData = new ArrayList<>();

        stickerData.add(new StickerData("Alphabet", com.talnemex.slideshow.video.maker.R.drawable.icon_s_alphabet, "alphabet", "336KB"));
        stickerData.add(new StickerData("Birthday Text", com.talnemex.slideshow.video.maker.R.drawable.icon_s_birthdaytext, "birthdaytext", "259KB"));
        stickerData.add(new StickerData("Christmas", com.talnemex.slideshow.video.maker.R.drawable.icon_s_christmas, "christmas", "121KB"));
        stickerData.add(new StickerData("Cute Love", com.talnemex.slideshow.video.maker.R.drawable.icon_s_cutelove, "cutelove", "171KB"));
        stickerData.add(new StickerData("Emoticon", com.talnemex.slideshow.video.maker.R.drawable.icon_s_emoticon, "emoticon", "209KB"));
        stickerData.add(new StickerData("FunEmoji", com.talnemex.slideshow.video.maker.R.drawable.icon_s_funemoji, "funemoji", "64KB"));
        stickerData.add(new StickerData("Love", com.talnemex.slideshow.video.maker.R.drawable.icon_s_love, "love", "151KB"));
        stickerData.add(new StickerData("PositiveQuotas", com.talnemex.slideshow.video.maker.R.drawable.icon_s_positivequotas, "positivequotas", "41KB"));
        stickerData.add(new StickerData("Snap", com.talnemex.slideshow.video.maker.R.drawable.icon_s_snap, "snap", "160KB"));
        stickerData.add(new StickerData("Social", com.talnemex.slideshow.video.maker.R.drawable.icon_s_social, "social", "66KB"));
        stickerData.add(new StickerData("Sun Glasses", com.talnemex.slideshow.video.maker.R.drawable.icon_s_sunglasses, "sunglasses", "220KB"));
        stickerData.add(new StickerData("Xmaspic", com.talnemex.slideshow.video.maker.R.drawable.icon_s_xmaspic, "xmaspic", "112KB"));

        for (StickerData stickerPack : stickerData) {
            try {
                DialogUtils.stickerPacks.add(stickerPack);
            } catch (Exception e) {

                e.printStackTrace();
            }
        }

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public Object instantiateItem(ViewGroup viewGroup, final int position) {
                // Each page is inflated fresh on each instantiation. The inflated view itself is
                // returned as the page key, which isViewFromObject and destroyItem rely on.
                View view = LayoutInflater.from(getBaseContext()).inflate(com.talnemex.slideshow.video.maker.R.layout.row_sticker_items, null, false);
                ArrayList<String> stickerNames = new ArrayList<>();
                try {
                    // If this lookup throws IOException, stickerNames stays empty and the page
                    // falls into the download-prompt branch below.
                    stickerNames = AppUtils.getStickerPaths(DialogUtils.stickerPacks.get(position).getStickerDirectoryName(), EditImageActivity.this);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final RecyclerView rv = view.findViewById(com.talnemex.slideshow.video.maker.R.id.rv);
                RelativeLayout downloadLayout = view.findViewById(com.talnemex.slideshow.video.maker.R.id.downloadLayout);
                Button downloadButton = view.findViewById(com.talnemex.slideshow.video.maker.R.id.btnDownloadSticker);
                try {
                    // A non-empty path list shows a four-column grid and hides the download
                    // prompt. The adapter receives screenWidth, which is read when the page is
                    // instantiated during layout, after onCreate has set it.
                    if (stickerNames.size() > 0) {
                        rv.setHasFixedSize(true);
                        rv.setLayoutManager(new GridLayoutManager(getApplicationContext(), 4));
                        rv.setAdapter(new StickerAdapter(getApplicationContext(), AppUtils.getStickerPaths(DialogUtils.stickerPacks.get(position).getStickerDirectoryName(), getApplicationContext()), screenWidth, EditImageActivity.this));
                        rv.setVisibility(View.VISIBLE);
                        downloadLayout.setVisibility(View.GONE);
                    } else {
                        downloadLayout.setVisibility(View.VISIBLE);
                        rv.setVisibility(View.GONE);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                downloadButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The clicked page's position is captured by the closure and copied into
                        // activity fields. These are the values StickerDownloadTask and
                        // ExtractZipTask read later.
                        selectedStickerName = DialogUtils.stickerPacks.get(position).getStickerDirectoryName();
                        selectedStickerPosition = position;

                        // Builds a modal progress dialog over the blur layer. Both cancel flags
                        // are false, so only the dialog's own cancel and done texts close it, and
                        // every closing path also hides blurLayout again.
                        downloadDialog = new Dialog(activity, com.talnemex.slideshow.video.maker.R.style.Custom_Dialog1);
                        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        downloadDialog.setContentView(com.talnemex.slideshow.video.maker.R.layout.layout_progrees1);
                        downloadDialog.getWindow().getAttributes().gravity = Gravity.CENTER;
                        downloadDialog.show();
                        blurLayout = activity.findViewById(com.talnemex.slideshow.video.maker.R.id.blur_layout);
                        blurLayout.setVisibility(View.VISIBLE);
                        downloadDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        downloadDialog.setCancelable(false);
                        downloadDialog.setCanceledOnTouchOutside(false);
                        if (!downloadDialog.isShowing()) {
                            downloadDialog.show();
                        }

                        progressLayout = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.llProgress);
                        doneLayout = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.llDone);
                        progressBar = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.progressBar);
                        progressText = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.txtProgress);
                        cancelText = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.txtCancel);
                        doneButton = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.txtDone);
                        downloadedText = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.txtDownloadedText);
                        LinearLayout failedLayout = downloadDialog.findViewById(com.talnemex.slideshow.video.maker.R.id.llfailed);

                        // Stays indeterminate until the task's onPreExecute switches it to a
                        // determinate bar for percentage updates.
                        progressBar.setIndeterminate(true);

                        // While a download runs, cancel(true) stops the task and downloading
                        // becomes false. onCancelled then routes to onPostExecute, which dismisses
                        // the dialog. After the download has ended, the same text closes the
                        // dialog directly.
                        cancelText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    if (downloadDialogTask.downloading) {
                                        downloadDialogTask.cancel(true);
                                        downloadDialogTask.downloading = false;
                                    } else {
                                        DialogUtils.dismissDialog(downloadDialog);
                                        blurLayout.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        doneButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                DialogUtils.dismissDialog(downloadDialog);
                                blurLayout.setVisibility(View.GONE);
                            }
                        });

                        // Each click creates a fresh task, because one AsyncTask instance can be
                        // executed only once.
                        downloadDialogTask = new StickerDownloadTask();
                        downloadDialogTask.execute();
                    }
                });

                viewGroup.addView(view);
                return view;
            }

            @Override
            public int getCount() {
                // Reads the static list, so the page count always follows the most recent
                // setupStickerTabs call.
                return DialogUtils.stickerPacks.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view.equals(object);
            }

            @Override
            public void destroyItem(View container, int position, Object object) {
                ((ViewPager) container).removeView((View) object);
            }

        });
        final RecyclerTabLayout recyclerTabLayout = findViewById(com.talnemex.slideshow.video.maker.R.id.recycler_tab_layout);
        // The tab strip shares the pager and the same list. When updateTab is true, it jumps to
        // selectTabPos without a smooth scroll.
        recyclerTabLayout.setUpWithAdapter(new TabStickerAdapter(viewPager, getApplicationContext(), DialogUtils.stickerPacks));
        if (updateTab) {
            recyclerTabLayout.setCurrentItem(selectTabPos, false);
        }
        recyclerTabLayout.setPositionThreshold(0.5f);
    }


    /**
     * Stays 0 until onCreate reads the display width in pixels. The sticker grid adapters receive
     * this value.
     */
    public int screenWidth = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, because requesting a window feature after the content
        // is set throws an AndroidRuntimeException.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(com.talnemex.slideshow.video.maker.R.layout.activity_edit_image);
        app = MyApplication.instance;
        imagePaths = app.imagePaths;

        stickerListWrapper = findViewById(com.talnemex.slideshow.video.maker.R.id.wrapStickerList);
        photoEditorView = findViewById(com.talnemex.slideshow.video.maker.R.id.photoEditorView);
        // The editor stays invisible and the loading overlay stays up until fitPhotoViewToScreen
        // has sized the view for the loaded image.
        photoEditorView.setVisibility(View.INVISIBLE);
        toolsRecyclerView = findViewById(com.talnemex.slideshow.video.maker.R.id.rvConstraintTools);
        filterRecyclerView = findViewById(com.talnemex.slideshow.video.maker.R.id.rvFilterView);
        adjustRecyclerView = findViewById(com.talnemex.slideshow.video.maker.R.id.rvAdjustView);
        ConstraintLayout rootView = findViewById(com.talnemex.slideshow.video.maker.R.id.rootView);
        filterLayout = findViewById(com.talnemex.slideshow.video.maker.R.id.filterLayout);
        adjustLayout = findViewById(com.talnemex.slideshow.video.maker.R.id.adjustLayout);
        stickerLayout = findViewById(com.talnemex.slideshow.video.maker.R.id.stickerLayout);
        textLayout = findViewById(com.talnemex.slideshow.video.maker.R.id.textControl);
        stickerAlphaSeekBar = findViewById(com.talnemex.slideshow.video.maker.R.id.stickerAlpha);
        stickerAlphaSeekBar.setVisibility(View.GONE);
        photoViewWrapper = findViewById(com.talnemex.slideshow.video.maker.R.id.wrap_photo_view);
        loadingView = findViewById(com.talnemex.slideshow.video.maker.R.id.loadingView);
        loadingView.setVisibility(View.VISIBLE);

        saveButton = findViewById(com.talnemex.slideshow.video.maker.R.id.save);
        saveControl = findViewById(com.talnemex.slideshow.video.maker.R.id.saveControl);

        saveButton.setOnClickListener(new StartExportClickListener(this));

        compareAdjustButton = findViewById(com.talnemex.slideshow.video.maker.R.id.compareAdjust);
        compareAdjustButton.setOnTouchListener(compareTouchListener);
        compareAdjustButton.setVisibility(View.GONE);

        findViewById(com.talnemex.slideshow.video.maker.R.id.exitEditMode).setOnClickListener(new ActivityActionClickListener(this));

        stickerAlphaSeekBar.setOnSeekBarChangeListener(new StickerAlphaSeekListener(this));
        addStickerButton = findViewById(com.talnemex.slideshow.video.maker.R.id.addNewSticker);
        addStickerButton.setVisibility(View.GONE);
        addStickerButton.setOnClickListener(new AddStickerClickListener(this));
        addTextButton = findViewById(com.talnemex.slideshow.video.maker.R.id.addNewText);
        addTextButton.setVisibility(View.GONE);
        addTextButton.setOnClickListener(new AddTextClickListener(this));
        adjustLevelSeekBar = findViewById(com.talnemex.slideshow.video.maker.R.id.adjustLevel);
        // The adjustment slider produces degree values from -50 to 50.
        adjustLevelSeekBar.setDegreeRange(-50, 50);
        adjustLevelSeekBar.setScrollingListener(new DegreeSeekBarListener(this));

        // regular icon
        Drawable deleteIconRegular = ContextCompat.getDrawable(this, com.talnemex.slideshow.video.maker.R.drawable.border_cancel_icon);
        // Six icons are handed to the editor view in the list order below. Zoom and rotate share
        // the same drawable, the same int argument 3 and the same handler type. Center uses
        // RotateResetHandler.
        StickerIcon deleteIcon = new StickerIcon(deleteIconRegular, 0, "REMOVE");
        deleteIcon.iconEvent = new DeleteHandler();

        Drawable zoomIconRegular = ContextCompat.getDrawable(this, com.talnemex.slideshow.video.maker.R.drawable.border_move_icon);
        StickerIcon zoomIcon = new StickerIcon(zoomIconRegular, 3, "ZOOM");
        zoomIcon.iconEvent = new ScaleRotateHandler();

        Drawable flipIconRegular = ContextCompat.getDrawable(this, com.talnemex.slideshow.video.maker.R.drawable.border_flip_icon);
        StickerIcon flipIcon = new StickerIcon(flipIconRegular, 1, "FLIP");
        flipIcon.iconEvent = new FlipHandler();

        Drawable rotateIconRegular = ContextCompat.getDrawable(this, com.talnemex.slideshow.video.maker.R.drawable.border_move_icon);
        StickerIcon rotateIcon = new StickerIcon(rotateIconRegular, 3, "ROTATE");
        rotateIcon.iconEvent = new ScaleRotateHandler();

        Drawable editIconRegular = ContextCompat.getDrawable(this, com.talnemex.slideshow.video.maker.R.drawable.border_edit_icon);
        StickerIcon editIcon = new StickerIcon(editIconRegular, 1, "EDIT");
        editIcon.iconEvent = new EditHandler();

        Drawable centerIconRegular = ContextCompat.getDrawable(this, com.talnemex.slideshow.video.maker.R.drawable.border_center_icon);
        StickerIcon centerIcon = new StickerIcon(centerIconRegular, 2, "ALIGN_HORIZONTALLY");
        centerIcon.iconEvent = new RotateResetHandler();

        photoEditorView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon, rotateIcon, editIcon, centerIcon));
        photoEditorView.setBackgroundColor(Color.BLACK);
        // Stickers can be handled at start. The save and back paths set locked to true when a
        // sticker or text session ends.
        photoEditorView.locked = false;
        photoEditorView.invalidate();
        photoEditorView.constrained = true;
        photoEditorView.postInvalidate();
        photoEditorView.onStickerOperationListener = new StickerEditListener(this);

        setupStickerTabs(0, false);

        int version = CGENativeLibrary.a;
        // Below Android O, the window is neither resized nor panned when the soft keyboard opens.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }

        screenWidth = getResources().getDisplayMetrics().widthPixels;

        LinearLayoutManager toolsLayoutManager = new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        toolsRecyclerView.setLayoutManager(toolsLayoutManager);
        toolsRecyclerView.setAdapter(toolsAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        filterRecyclerView.setLayoutManager(layoutManager);
        filterRecyclerView.setHasFixedSize(true);

        LinearLayoutManager adjustLayoutManager = new LinearLayoutManager(EditImageActivity.this, LinearLayoutManager.HORIZONTAL, false);
        adjustRecyclerView.setLayoutManager(adjustLayoutManager);
        adjustRecyclerView.setHasFixedSize(true);
        adjustAdapter = new EffectAdapter(getApplicationContext(), EditImageActivity.this);
        adjustRecyclerView.setAdapter(adjustAdapter);

        // imageProcessor wraps this activity and the editor view. Its parentView is used to clear
        // the filter effect on back, and its captureBitmap is used to flatten stickers.
        imageProcessor = new FilterPanelView(new FilterPanelView.PanelCallback(EditImageActivity.this, photoEditorView), null);

        // All four tool panels start fully transparent. SlideDownRunnable runs after the root
        // layout's first pass, and ResetAlphaRunnable runs 1000 ms after onCreate.
        adjustLayout.setAlpha(0f);
        filterLayout.setAlpha(0f);
        stickerLayout.setAlpha(0f);
        textLayout.setAlpha(0f);

        final Runnable setBottomLayoutPosition = new SlideDownRunnable(this);
        findViewById(com.talnemex.slideshow.video.maker.R.id.activitylayout).post(setBottomLayoutPosition);

        final Handler handler = new Handler();
        final Runnable resetAlpha = new ResetAlphaRunnable(this);
        handler.postDelayed(resetAlpha, 1000);

        // The stored keyboard height is reset to 0 each time the editor opens.
        SharedPreferences.Editor prefs = getApplicationContext().getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", Context.MODE_PRIVATE).edit();
        prefs.putInt("height_of_keyboard", 0);
        prefs.apply();

        // keyboardPopup must be assigned here, because onResume, which always follows onCreate,
        // and onPause both dereference it.
        d.h.a.a.a.a.a.a.a keyboardHeightProvider = new d.h.a.a.a.a.a.a.a(this);
        keyboardPopup = keyboardHeightProvider;
        keyboardHeightProvider.d.add(new KeyboardHeightListener(this));
        // GenerateFilterPreviewsTask reads this shared processor for every preview it renders.
        filterProcessor = new h.a.a.a.a.b_2(this);
        ViewUtils.initializeAds(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        // Until interstitialAd holds a loaded ad, SaveImageTask opens ShareActivity directly
        // instead of showing an ad.
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(EditImageActivity.this, getResources().getString(com.talnemex.slideshow.video.maker.R.string.admob_editor_save_interstitial_ads), adRequest, new ShareAdLoadCallback(this));

        getIntent().getExtras();
        Intent intent = getIntent();
        // The default is false. Only a true extra makes the image path come from the intent
        // instead of the application's list.
        callFromVideo = intent.getBooleanExtra("callfromvideo", false);
        if (callFromVideo) {
            new EditImageActivity.LoadImageTask().execute(intent.getStringExtra("imagepath"));
        } else {
            new LoadImageTask().execute(imagePaths.get(0));
        }
    }

    /**
     * FLAG_NOT_TOUCHABLE blocks all touch input while the overlay is shown. Every true call needs
     * a later false call, or the screen stays untouchable. Each task below clears it in
     * onPostExecute or through fitPhotoViewToScreen.
     */
    public void setLoading(boolean isLoading) {
        if (isLoading) {
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.VISIBLE);
        } else {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            loadingView.setVisibility(View.GONE);
        }
    }

    public void showSaveControl() {
        saveControl.setVisibility(View.VISIBLE);
    }

    public void hideSaveControl() {
        saveControl.setVisibility(View.GONE);
    }

    /**
     * A trailing slash is added to the destination because ZipExtractor joins the location and
     * entry names by plain string concatenation.
     */
    public void extractDownloadedZip() throws IOException {
        new ExtractZipTask().execute(downloadZipFile.getCanonicalPath(), stickersDir.getCanonicalPath() + "/");
    }

    /**
     * After 300 ms the view is fitted to the wrapper while keeping the render viewport's aspect
     * ratio. Example with screen width 1080 and wrapper height 1800: a photoWidth of 1000 and
     * photoHeight of 2000 gives a scaled height of 2160, which is more than 1800, so the view gets
     * width 1000*1800/2000 = 900 and full height. A 2000 by 1000 photo gives 540, so it gets full
     * width and wrap-content height, centred.
     */
    public void fitPhotoViewToScreen() {
        this.photoEditorView.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    Display display = EditImageActivity.this.getWindowManager().getDefaultDisplay();
                    Point outSize = new Point();
                    display.getSize(outSize);
                    int width = outSize.x;
                    int height = photoViewWrapper.getHeight();
                    int photoWidth = photoEditorView.getGLSurfaceView().getRenderViewport().c;
                    int photoHeight = photoEditorView.getGLSurfaceView().getRenderViewport().d;
                    if (((int) ((((float) photoHeight) * ((float) width)) / ((float) photoWidth))) <= height) {

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        photoEditorView.setLayoutParams(params);
                        photoEditorView.setVisibility(View.VISIBLE);
                    } else {

                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) ((((float) photoWidth) * ((float) height)) / ((float) photoHeight)), ViewGroup.LayoutParams.MATCH_PARENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        photoEditorView.setLayoutParams(params);
                        photoEditorView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ignored) {
                }
                // Runs after the try, even when sizing threw, so touch input is unlocked once the
                // 300 ms delay has passed.
                setLoading(false);
            }
        }, 300);
    }

    /**
     * Back acts as a state machine on editMode. Each tool branch hides its panel, slides the tool
     * strip back and returns to NONE. NONE and CROP show a toast and arm the exit. Any exception
     * is swallowed, and editMode keeps whatever value it had reached.
     */
    @Override
    public void onBackPressed() {
        // Reached only after the NONE/CROP branch below has set editMode to null.
        if (editMode == null) {
            this.finish();
            return;
        }
        try {
            switch (editMode) {
                // Backing out of text mode discards every sticker that has not been
                // flattened yet.
                case TEXT:
                    if (!photoEditorView.getStickers().isEmpty()) {
                        photoEditorView.getStickers().clear();
                        photoEditorView.setHandlingSticker(null);
                    }
                    slideDown(textLayout);
                    addTextButton.setVisibility(View.GONE);
                    photoEditorView.setHandlingSticker(null);
                    slideUp(toolsRecyclerView);
                    photoEditorView.locked = true;
                    photoEditorView.invalidate();
                    showSaveControl();
                    editMode = EditTool.NONE;
                    break;
                case STICKER:
                    // With stickers present, the first back press (add button hidden) slides the
                    // sticker list away and shows the add button. A press while the add button is
                    // visible discards all stickers and leaves the mode. With no stickers, the
                    // mode is left at once.
                    if (photoEditorView.getStickers().size() > 0) {
                        if (addStickerButton.getVisibility() == View.VISIBLE) {
                            photoEditorView.getStickers().clear();
                            addStickerButton.setVisibility(View.GONE);
                            photoEditorView.setHandlingSticker(null);
                            slideUp(stickerListWrapper);
                            slideDown(stickerLayout);
                            slideUp(toolsRecyclerView);
                            editMode = EditTool.NONE;
                        } else {
                            slideDown(stickerListWrapper);
                            addStickerButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        slideUp(stickerListWrapper);
                        slideDown(stickerLayout);
                        addStickerButton.setVisibility(View.GONE);
                        photoEditorView.setHandlingSticker(null);
                        slideUp(toolsRecyclerView);
                        photoEditorView.locked = true;
                        photoEditorView.invalidate();
                        editMode = EditTool.NONE;
                    }
                    showSaveControl();
                    break;
                case FILTER:
                    slideDown(filterLayout);
                    slideUp(toolsRecyclerView);
                    showSaveControl();
                    // The filter effect is cleared before the pre-filter bitmap is restored, so
                    // the preview filter is not drawn over the restored image.
                    imageProcessor.parentView.setFilterEffect("");
                    // Index 0 of sourceDrawables must hold the image from before filtering. If the
                    // list is empty, get throws, the catch below swallows it, and editMode keeps
                    // its value.
                    photoEditorView.setImageSource(((BitmapDrawable) sourceDrawables.get(0)).getBitmap());
                    sourceDrawables.clear();
                    filterRecyclerView.getAdapter().notifyDataSetChanged();
                    editMode = EditTool.NONE;
                    break;
                case ADJUST:
                    // Leaving ADJUST only clears the live effect. The image source is untouched,
                    // because adjustments become part of it only through the save button's
                    // ApplyFilterTask.
                    imageProcessor.parentView.setFilterEffect("");
                    compareAdjustButton.setVisibility(View.GONE);
                    slideDown(adjustLayout);
                    slideUp(toolsRecyclerView);
                    showSaveControl();
                    editMode = EditTool.NONE;
                    break;
                case NONE:
                case CROP:
                    // the next back press finishes the activity
                    Toast.makeText(getApplicationContext(), getString(com.talnemex.slideshow.video.maker.R.string.press_one_more_time), Toast.LENGTH_SHORT).show();
                    editMode = null;
                    break;
                default:
                    // Any EditTool value not listed above gets the platform's normal back
                    // behaviour.
                    super.onBackPressed();
                    break;
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.talnemex.slideshow.video.maker.R.id.imgSaveAdjust:
                new ApplyFilterTask().execute();
                compareAdjustButton.setVisibility(View.GONE);
                slideDown(adjustLayout);
                slideUp(toolsRecyclerView);
                showSaveControl();
                editMode = EditTool.NONE;
                break;
            case com.talnemex.slideshow.video.maker.R.id.imgSaveFilter:
                new ApplyFilterTask().execute();
                slideDown(filterLayout);
                slideUp(toolsRecyclerView);
                showSaveControl();
                editMode = EditTool.NONE;
                break;
            case com.talnemex.slideshow.video.maker.R.id.imgSaveSticker:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.locked = true;
                photoEditorView.invalidate();
                stickerAlphaSeekBar.setVisibility(View.GONE);
                addStickerButton.setVisibility(View.GONE);
                // A flatten starts only when stickers exist. Its capture loop waits for a bitmap,
                // and with nothing to bake there is no reason to wait.
                if (!photoEditorView.getStickers().isEmpty()) {
                    new FlattenStickersTask().execute();
                }
                slideUp(stickerListWrapper);
                slideDown(stickerLayout);
                slideUp(toolsRecyclerView);
                showSaveControl();
                editMode = EditTool.NONE;
                break;
            case com.talnemex.slideshow.video.maker.R.id.imgSaveText:
                photoEditorView.setHandlingSticker(null);
                photoEditorView.locked = true;
                photoEditorView.invalidate();
                addTextButton.setVisibility(View.GONE);
                if (!photoEditorView.getStickers().isEmpty()) {
                    new FlattenStickersTask().execute();
                }
                slideDown(textLayout);
                slideUp(toolsRecyclerView);
                showSaveControl();
                editMode = EditTool.NONE;
                break;
            case com.talnemex.slideshow.video.maker.R.id.imgCloseAdjust:
            case com.talnemex.slideshow.video.maker.R.id.imgCloseFilter:
            case com.talnemex.slideshow.video.maker.R.id.imgCloseText:
            case com.talnemex.slideshow.video.maker.R.id.imgCloseSticker:
                showSaveControl();
                onBackPressed();
                break;
        }
    }

    /**
     * Each call starts from a fixed start value, so the view jumps to that position first. A view
     * not yet laid out has height 0 and does not move. slideUp runs the same motion in reverse.
     */
    public void slideDown(View view) {
        ObjectAnimator.ofFloat(view, "translationY", 0, view.getHeight()).start();
    }

    public void slideUp(View view) {
        ObjectAnimator.ofFloat(view, "translationY", view.getHeight(), 0).start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public h.a.a.a.a.b_2 filterProcessor;

    /**
     * Reads the currently rendered GL output as a bitmap and makes it the new editor source. The
     * effect string is then cleared, so the filter is not applied a second time over an image that
     * already contains it.
     */
    public class ApplyFilterTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            // A one-element array lets the callback, which runs on the GL thread, hand the bitmap
            // to this worker thread. The worker checks it every 100 ms.
            final Bitmap[] result = {null};

            PhotoEditorView editorView = photoEditorView;
            FilterResultCallback bitmapCallback = new FilterResultCallback(this, result);
            if (editorView.imageGLSurfaceView.getVisibility() == View.VISIBLE) {
                ImageGLSurfaceView glSurfaceView = editorView.imageGLSurfaceView;
                ResultBitmapCallback resultCallback = new ResultBitmapCallback(editorView, bitmapCallback);
                glSurfaceView.queueEvent(new l.b.e.c_2(glSurfaceView, resultCallback));
            }
            // The loop ends only after a callback has filled result[0]. That can happen only when
            // the request above was queued, which requires the GL view to be VISIBLE.
            while (result[0] == null) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            return result[0];
        }

        @SuppressWarnings("deprecation")
        @Override
        public void onPostExecute(Bitmap result) {
            photoEditorView.setImageSource(result);
            photoEditorView.setFilterEffect("");
            setLoading(false);

        }
    }

    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public String doInBackground(Void ... params) {

            // The current editor bitmap is taken on the worker thread and compressed below.
            Bitmap image = photoEditorView.getCurrentBitmap();
            FileOutputStream out = null;

            String fileName = getResources().getString(com.talnemex.slideshow.video.maker.R.string.save_image_name_2);
            String imageExtension;
            // The stored format defaults to ".jpg". Any other stored value saves as PNG, and the
            // compress format below follows the same extension.
            if (getSharedPreferences("MyAppPrfs", Context.MODE_PRIVATE).getString(DialogUtils.PHOTO_FORMAT_KEY, ".jpg").equals(".jpg")) {
                imageExtension = ".jpg";
            } else {
                imageExtension = ".png";
            }

            File file = null;
            // On Android Q and later, the file goes under a fixed app data folder. Below Q it goes
            // under the external storage root, but only when that storage is mounted. If it is not
            // mounted, file stays null, opening the stream throws, and the task returns null,
            // which shows the error toast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

                //create folder if not existed
                String baseFolder = "/data/user/0/com.talnemex.slideshow.video.maker/"
                        + EditImageActivity.this.getResources().getString(com.talnemex.slideshow.video.maker.R.string.app_name);

                File folder = new File(baseFolder);
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The name is the string resource, an underscore, a fourteen-digit timestamp with
                // second resolution and the extension. Two saves within the same second therefore
                // get the same path.
                String filePath = folder.getAbsolutePath() + "/" + fileName + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + imageExtension;
                file = new File(filePath);

                //save below Android 10
            } else {
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    String base = Environment.getExternalStorageDirectory().toString();

                    // create folder if not existed
                    base = base + File.separator + EditImageActivity.this.getResources().getString(com.talnemex.slideshow.video.maker.R.string.app_name);
                    File folder = new File(base);
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }

                    String filePath = folder.getAbsolutePath() + "/" + fileName + "_" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + imageExtension;
                    file = new File(filePath);
                }

            }
            try {
                out = new FileOutputStream(file);
                // encode in the format that matches the chosen file extension
                Bitmap.CompressFormat compressFormat = imageExtension.equals(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
                // Quality 100 is the best JPEG quality. For PNG, which is lossless, the value is
                // ignored.
                image.compress(compressFormat, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
                // Clearing file makes the scan block below throw and return null, so a failed
                // write is reported as a failure.
                file = null;
            } finally {
                try {
                    if (out != null) {
                        out.close();
                    }
                } catch (IOException ignored) {
                }
            }

            try {
                // The media scan makes the new file visible to gallery apps. Any exception here,
                // including a null file, makes the task return null.
                MediaScannerConnection.scanFile(getApplicationContext(), new String[]{file.getAbsolutePath()}, null, MediaScanListener.INSTANCE);
                return file.getAbsolutePath();
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(String result) {
            setLoading(false);
            if (result == null) {
                Toast.makeText(EditImageActivity.this.getApplicationContext(), "Oop! Something went wrong", Toast.LENGTH_LONG).show();
            } else if (callFromVideo) {

                Intent resultIntent = new Intent();
                resultIntent.putExtra("imagepath", result);
                activity.setResult(Activity.RESULT_OK, resultIntent);
                activity.finish();
            } else {
                if (interstitialAd != null) {
                    savedImagePath = result;
                    interstitialAd.show(EditImageActivity.this);
                } else {
                    Intent intent = new Intent(EditImageActivity.this, ShareActivity.class);
                    intent.putExtra("storePath", result);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Streams each entry of the zip into the location folder. The location must end with a
     * separator, because file paths are built by appending the entry name to it.
     */
    public class ZipExtractor {
        public String _zipFile;
        public String _location;

        public ZipExtractor(String zipFile, String location) {
            _zipFile = zipFile;
            _location = location;
        }

        public void extract() {
            try (ZipInputStream zin = new ZipInputStream(new FileInputStream(_zipFile))) {
                ZipEntry ze = null;
                while ((ze = zin.getNextEntry()) != null) {
                    ze.getName();
                    String destinationPath = _location;
                    File destinationFile = new File(destinationPath, ze.getName());
                    String canonicalDestinationPath = destinationFile.getCanonicalPath();
                    // skip entries that would land outside the destination folder
                    if (!canonicalDestinationPath.startsWith(destinationPath)) {
                        continue;
                    }
                    if (ze.isDirectory()) {
                        String path = ze.getName();
                        File unzipFile = new File(_location + path);
                        if (!unzipFile.isDirectory())
                            unzipFile.mkdirs();
                    } else {
                        // Copies the entry in chunks of 8192 bytes until read returns -1 at the
                        // end of the current entry, then closes that entry before the next one is
                        // read.
                        try (FileOutputStream fout = new FileOutputStream(_location + ze.getName())) {
                            final int BUFF_SIZE = 8192;
                            byte[] buffer = new byte[BUFF_SIZE];
                            int size;
                            while ((size = zin.read(buffer)) != -1) {
                                fout.write(buffer, 0, size);
                            }
                        }
                        zin.closeEntry();
                    }

                }
            } catch (Exception e) {
                // Failures are recorded in Crashlytics and swallowed here, so extract returns
                // normally and ExtractZipTask still reports success.
                FirebaseCrashlytics.getInstance().recordException(e);
            }

        }

    }

    /**
     * args[0] is the zip path and args[1] the destination folder. onPostExecute rebuilds the
     * sticker tabs whether or not extraction succeeded, and reopens the tab of the pack that was
     * downloaded.
     */
    public class ExtractZipTask extends AsyncTask<String, Void, Boolean> {

        @Override
        public Boolean doInBackground(final String... args) {

            String zipFile = args[0];
            String destinationFolder = args[1];
            try {
                new ZipExtractor(zipFile, destinationFolder).extract();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                return false;
            }

            return true;
        }

        @Override
        public void onPostExecute(final Boolean success) {
            setupStickerTabs(selectedStickerPosition, true);
        }

    }

    /**
     * Decodes the file, scales it down so its shorter side is at most 1920 pixels, and applies the
     * EXIF rotation. Example: 4000 by 3000 is not tall, min 3000 is over 1920, the scale is
     * 1920/3000 = 0.64, and the result is 2560 by 1920. A 1080 by 1920 image is left at its size,
     * since 1080 is not over 1920.
     */
    public class LoadImageTask extends AsyncTask<String, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(String... paths) {
            try {
                Uri uri = Uri.fromFile(new File(paths[0]));
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

                int height = bitmap.getHeight();
                int width = bitmap.getWidth();

                boolean isTall;
                // A square counts as tall. Either way the scale is computed from the shorter side.
                isTall = width <= height;

                int nMaxSize = 1920;
                if (nMaxSize < Math.min(height, width)) {
                    float fScale = nMaxSize / (float) ((isTall) ? width : height);
                    int imageWidth = (int) (width * fScale);
                    int imageHeight = (int) (height * fScale);


                    Bitmap bmp = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
                    float targetWidth = imageWidth;
                    float targetHeight = imageHeight;
                    float sourceWidth = bitmap.getWidth();
                    float sourceHeight = bitmap.getHeight();
                    float scaleX = targetWidth / sourceWidth;
                    float scaleY = targetHeight / sourceHeight;
                    Matrix scaleMatrix = new Matrix();
                    scaleMatrix.setScale(scaleX, scaleY, 0, 0);

                    // Drawing through a scale matrix with bitmap filtering smooths the downscale.
                    // The full-size decode is recycled right away to free its memory.
                    Canvas canvas = new Canvas(bmp);
                    canvas.setMatrix(scaleMatrix);
                    canvas.drawBitmap(bitmap, 0, 0, new Paint(Paint.FILTER_BITMAP_FLAG));
                    bitmap.recycle();
                    bitmap = bmp;
                }
                ExifInterface exifInterface;
                // EXIF is read from a second stream on the same uri, because the decoded bitmap
                // carries no metadata.
                try (InputStream exifStream = getContentResolver().openInputStream(uri)) {
                    exifInterface = new ExifInterface(exifStream);
                }
                Bitmap rotatedBitmap = ViewUtils.rotateBitmap(bitmap,
                        exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                // The old bitmap is recycled only if rotateBitmap returned a different instance.
                // Recycling the same instance would destroy the result.
                if (rotatedBitmap != bitmap) {
                    bitmap.recycle();
                }
                return rotatedBitmap;

            } catch (Exception e) {

                e.printStackTrace();
                // On failure, null goes to setImageSource, and fitPhotoViewToScreen still runs and
                // clears the loading state.
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap result) {
            photoEditorView.setImageSource(result);
            fitPhotoViewToScreen();
        }

    }

    /**
     * Bakes the stickers into the image: the GL surface is hidden, a capture is requested from
     * imageProcessor, the captured bitmap becomes the new source, and the sticker list is cleared
     * so the stickers are not drawn twice. Finally the GL surface is shown again and the view is
     * refitted.
     */
    public class FlattenStickersTask extends AsyncTask<Void, Void, Bitmap> {

        @Override
        public void onPreExecute() {
            photoEditorView.getGLSurfaceView().setAlpha(0f);
            setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... params) {
            final Bitmap[] result = {null};

            // The outer loop requests a capture again only when captureBitmap or the wait throws.
            // Otherwise the inner loop checks result[0] every 100 ms.
            while (result[0] == null) {
                try {
                    imageProcessor.captureBitmap(new FlattenResultCallback(this, result));
                    while (result[0] == null) {
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            return result[0];
        }

        @Override
        public void onPostExecute(Bitmap result) {
            photoEditorView.setImageSource(result);
            photoEditorView.getStickers().clear();
            photoEditorView.getGLSurfaceView().setAlpha(1f);
            setLoading(false);
            fitPhotoViewToScreen();

        }
    }

    /**
     * Renders each drawable in sourceDrawables through filter number params[0] offscreen. Indexes 0
     * to 20 are handled, and anything else uses a null filter. Cases 8 to 20 keep lookupFilter,
     * loaded from a drawable resource.
     */
    public class GenerateFilterPreviewsTask extends AsyncTask<Integer, Void, List<Bitmap>> {

        @Override
        public void onPreExecute() {
            setLoading(true);
        }

        @Override
        public List<Bitmap> doInBackground(Integer... params) {
            // One entry is added per source drawable, in order. An entry can be null when the
            // rendering block below is skipped.
            List<Bitmap> filteredBitmaps = new ArrayList<>();
            for (Drawable filterBitmap : sourceDrawables) {
                BitmapDrawable filterDrawable = (BitmapDrawable) filterBitmap;
                EditImageActivity context = EditImageActivity.this;
                h.a.a.a.a.b_2 filterProcessor = context.filterProcessor;
                h.a.a.a.a.e_2 lookupFilter = new h.a.a.a.a.e_2();
                h.a.a.a.a.d_2 filter = lookupFilter;
                Bitmap bitmap = null;
                switch (params[0]) {
                    case 0:
                        filter = new h.a.a.a.a.d_2();
                        break;
                    case 1:
                        filter = new TropicFilter(context);
                        break;
                    case 2:
                        filter = new ValenciaFilter(context);
                        break;
                    case 3:
                        filter = new NashvilleFilter(context);
                        break;
                    case 4:
                        filter = new BlackWhiteFilter(context);
                        break;
                    case 5:
                        filter = new LomoFilter(context);
                        break;
                    case 6:
                        filter = new AutumnFilter(context);
                        break;
                    case 7:
                        filter = new FreshFilter(context);
                        break;
                    case 8:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf2, lookupFilter);
                        break;
                    case 9:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf3, lookupFilter);
                        break;
                    case 10:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf6, lookupFilter);
                        break;
                    case 11:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf8, lookupFilter);
                        break;
                    case 12:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf10, lookupFilter);
                        break;
                    case 13:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf11, lookupFilter);
                        break;
                    case 14:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf12, lookupFilter);
                        break;
                    case 15:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf14, lookupFilter);
                        break;
                    case 16:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf17, lookupFilter);
                        break;
                    case 17:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf18, lookupFilter);
                        break;
                    case 18:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf24, lookupFilter);
                        break;
                    case 19:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf28, lookupFilter);
                        break;
                    case 20:
                        d.c.a.a.a.w(context, com.talnemex.slideshow.video.maker.R.drawable.pf32, lookupFilter);
                        break;
                    default:
                        filter = null;
                        break;
                }
                filterProcessor.d = filter;
                h.a.a.a.a.f_2 currentRenderer = filterProcessor.b;
                currentRenderer.e(new h.a.a.a.a.g_2(currentRenderer, filter));
                filterProcessor.a();
                Bitmap inputBitmap = filterDrawable.getBitmap();
                if (filterProcessor.c != null) {
                    filterProcessor.b.c();
                    filterProcessor.b.e(new h.a.a.a.a.a(filterProcessor));
                    synchronized (filterProcessor.d) {
                        filterProcessor.a();
                        try {
                            filterProcessor.d.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                h.a.a.a.a.f_2 renderer = new h.a.a.a.a.f_2(filterProcessor.d);
                h.a.a.a.a.j_2 rotation = h.a.a.a.a.j_2.NORMAL;
                renderer.x = filterProcessor.b.x;
                renderer.y = filterProcessor.b.y;
                renderer.w = rotation;
                renderer.b();
                renderer.z = filterProcessor.f;
                h.a.a.a.a.i_2 pixelBuffer = new h.a.a.a.a.i_2(inputBitmap.getWidth(), inputBitmap.getHeight());
                pixelBuffer.a = renderer;
                // The renderer's surface callbacks and the pixel read run only when the current
                // thread's name equals pixelBuffer.l. If it does not, bitmap stays null for this
                // drawable.
                if (Thread.currentThread().getName().equals(pixelBuffer.l)) {
                    pixelBuffer.a.onSurfaceCreated(pixelBuffer.k, pixelBuffer.h);
                    pixelBuffer.a.onSurfaceChanged(pixelBuffer.k, pixelBuffer.b, pixelBuffer.c);
                }
                renderer.f(inputBitmap, false);
                if (!(pixelBuffer.a == null || !Thread.currentThread().getName().equals(pixelBuffer.l))) {
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                    // pixelBuffer.b times pixelBuffer.c is the pixel count here, one int per RGBA
                    // pixel, matching the width and height given to createBitmap below.
                    int[] flippedPixels = new int[(pixelBuffer.b * pixelBuffer.c)];
                    IntBuffer readBuffer = IntBuffer.allocate(pixelBuffer.b * pixelBuffer.c);
                    pixelBuffer.k.glReadPixels(0, 0, pixelBuffer.b, pixelBuffer.c, GL10.GL_RGBA, GL10.GL_UNSIGNED_BYTE, readBuffer);
                    int[] readPixels = readBuffer.array();
                    // flip rows vertically, GL reads bottom-up
                    for (int i = 0; i < pixelBuffer.c; i++) {
                        for (int j = 0; j < pixelBuffer.b; j++) {
                            // For example, with pixelBuffer.c = 3, source row 0 is written to row 2
                            // and row 2 to row 0.
                            flippedPixels[((pixelBuffer.c - i) - 1) * pixelBuffer.b + j] = readPixels[(pixelBuffer.b * i) + j];
                        }
                    }
                    pixelBuffer.d = Bitmap.createBitmap(pixelBuffer.b, pixelBuffer.c, Bitmap.Config.ARGB_8888);
                    pixelBuffer.d.copyPixelsFromBuffer(IntBuffer.wrap(flippedPixels));
                    bitmap = pixelBuffer.d;
                }
                filterProcessor.d.a();
                renderer.c();
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                pixelBuffer.a.onDrawFrame(pixelBuffer.k);
                // Standard EGL teardown: release the current context, then destroy the surface and
                // the context, then terminate the display. Each pass builds and discards its own
                // offscreen context.
                pixelBuffer.e.eglMakeCurrent(pixelBuffer.f, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                pixelBuffer.e.eglDestroySurface(pixelBuffer.f, pixelBuffer.j);
                pixelBuffer.e.eglDestroyContext(pixelBuffer.f, pixelBuffer.i);
                pixelBuffer.e.eglTerminate(pixelBuffer.f);
                h.a.a.a.a.f_2 previewRenderer = filterProcessor.b;
                previewRenderer.e(new h.a.a.a.a.g_2(previewRenderer, filterProcessor.d));
                if (filterProcessor.e != null) {
                    filterProcessor.b.f(filterProcessor.e, false);
                }
                filterProcessor.a();
                // The result is added even when it is null.
                filteredBitmaps.add(bitmap);
            }

            return filteredBitmaps;
        }

        @Override
        public void onPostExecute(List<Bitmap> resultList) {
            for (int i = 0; i < resultList.size(); i++) {
                Bitmap result = resultList.get(i);
                //noinspection deprecation
                BitmapDrawable drawable = new BitmapDrawable(getResources(), result);
                drawable.setAntiAlias(true);
                drawable.setFilterBitmap(true);
                photoEditorView.setImageSource(drawable.getBitmap());
            }
            photoEditorView.invalidate();
            setLoading(false);

        }
    }

    public class StickerDownloadTask extends AsyncTask<Void, Integer, Void> {
        /**
         * Stays empty until the download ends. It becomes "true" after a full copy and "false" on
         * an exception. An empty value is treated like a failure.
         */
        public String downloadStatus = "";
        /**
         * Starts true. The dialog's cancel handler sets it to false, and onPostExecute then closes
         * the dialog instead of showing a result.
         */
        public volatile boolean downloading = true;
        public int fileLength = 0;

        @Override
        public void onPreExecute() {
            progressBar.setIndeterminate(false);
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(Void... params) {

            // If the selected name matches any pack's directory name, the files go to a folder
            // named "stickers" under filesDir. Otherwise the folder is named after the selection.
            String stickerDirName = selectedStickerName;
            for (int i = 0; i < DialogUtils.stickerPacks.size(); i++) {
                if (stickerDirName.equals(DialogUtils.stickerPacks.get(i).getStickerDirectoryName())) {
                    stickerDirName = "stickers";
                    break;
                }
            }
            stickersDir = new File(String.valueOf(getFilesDir()), stickerDirName);
            if (!stickersDir.exists()) {
                stickersDir.mkdir();
            }
            // Every download writes to the same DownloadedZip file, which overwrites the previous
            // archive.
            downloadZipFile = new File(getFilesDir() + "/DownloadedZip");

            try {
                // The setting sticker.server points the download at another host.
                URL url = new URL(System.getProperty("sticker.server", "https://cdn.example/") + "stickers/" + selectedStickerName + ".zip");
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the length is unknown. Zero or -1 skips the
                // copy entirely, leaves downloadStatus empty and ends in the retry message.
                fileLength = connection.getContentLength();
                if (fileLength > 0) {
                    // A second stream is opened from the URL. The first connection is used only to
                    // read the length.
                    try (InputStream inputStream = new BufferedInputStream(url.openStream());
                         OutputStream outputStream = new FileOutputStream(downloadZipFile)) {
                        long downloaded = 0;
                        byte[] buffer = new byte[1024];
                        while (true) {
                            int read = inputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            downloaded += read;
                            // downloaded is a long, so 100 * downloaded cannot overflow for large
                            // files. For example, 50000 of 200000 bytes gives 5000000 / 200000
                            // = 25 %.
                            publishProgress(new Integer[]{(int) ((100 * downloaded) / fileLength)});
                            outputStream.write(buffer, 0, read);
                        }
                    }
                    // Set only after the read loop has reached the end of the stream.
                    downloadStatus = "true";
                }


            } catch (Exception e) {
                downloadStatus = "false";
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread for each publishProgress call and shows the percentage as
            // text, for example "25 %".
            progressBar.setProgress(values[0]);
            progressText.setText(values[0] + " %");
        }


        @Override
        public void onCancelled(Void result) {
            // Cancellation takes the same closing path as completion. Because the cancel handler
            // has already cleared downloading, the dialog is dismissed, and extraction still runs
            // if downloadStatus is "true".
            super.onCancelled(result);
            onPostExecute(result);
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressBar.setIndeterminate(true);
            progressText.setVisibility(View.GONE);
            // The success and failure layouts differ only in the message text. A zero or unknown
            // length, or a download that broke off, shows the retry message.
            if (downloading) {
                if (downloadStatus.equalsIgnoreCase("true")) {
                    cancelText.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                } else {
                    cancelText.setVisibility(View.GONE);
                    progressLayout.setVisibility(View.GONE);
                    doneLayout.setVisibility(View.VISIBLE);
                    downloadedText.setText("Some Issue In Download! Try Again.");
                }
            } else {
                DialogUtils.dismissDialog(downloadDialog);
                blurLayout.setVisibility(View.GONE);
            }
            // Checked outside the downloading test, so a completed archive is unpacked whether the
            // result was shown or the dialog was closed.
            if (downloadStatus.equalsIgnoreCase("true")) {
                try {
                    extractDownloadedZip();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        d.h.a.a.a.a.a.a.a keyboardHeightProvider = this.keyboardPopup;
        m.a.a.a("onPause");
        keyboardHeightProvider.a.getViewTreeObserver().removeOnGlobalLayoutListener(new d.h.a.a.a.a.a.a.b_2(keyboardHeightProvider));
        keyboardHeightProvider.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called when the activity resumes from sleep/pause/onPause state
     */
    @Override
    public void onResume() {
        super.onResume();
        d.h.a.a.a.a.a.a.a keyboardHeightProvider = keyboardPopup;
        m.a.a.a("onResume");
        // The content view is looked up through the provider's e field and stored in its b field.
        // The follow-up is posted only when the view is found.
        View contentView = keyboardHeightProvider.e.findViewById(android.R.id.content);
        keyboardHeightProvider.b = contentView;
        if (contentView != null) {
            contentView.post(new d.h.a.a.a.a.a.a.c_2(keyboardHeightProvider));
        }
    }

    /**
     * Private bridge so that the static superOnBackPressed can reach the superclass implementation
     * from outside an instance method.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
