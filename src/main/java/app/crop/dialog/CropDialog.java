/*
 * Shows a full-screen crop dialog for the bitmap set on `bitmap` and returns the crop to the
 * editor activity. V inflates the layout, wires the ratio strip (with this dialog as
 * RatioAdapter's listener), starts the crop view unfixed, and hooks save and close. p0 gives the
 * bitmap to the crop view, and n0 stretches the window with a black background. Save runs
 * CropTask: it blocks touches on the main thread, crops in the background, then writes the result
 * into the EditImageActivity held in callback and calls O0(false,false).
 */
package app.crop.dialog;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.p.b.l_2;
import c.p.b.y;

import com.talnemex.slideshow.video.maker.R;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.theartofdev.edmodo.cropper.CropImageView;

import app.ads.tools.EditTool;
import app.editor.adapter.RatioAdapter;

import java.util.Objects;

public class CropDialog extends l_2 implements RatioAdapter.RatioListener, CropImageView.d_2 {


    /**
     * Must be assigned before p0 runs, since p0 passes it to the crop view; ToolsAdapter sets it
     * right after constructing the dialog.
     */
    public Bitmap bitmap;
    /**
     * CropTask casts this to EditImageActivity when the crop finishes, so any other CropCallback
     * implementation throws ClassCastException there.
     */
    public CropCallback callback;
    public RelativeLayout loadingView;
    public CropImageView cropView;

    @Override
    public void L(Bundle b) {
        this.P = true;
        Objects.requireNonNull(r0.getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
    }
    @Override
    public void R(Bundle bundle) {
        super.R(bundle);
        this.L = true;
        y manager = this.C;
        if (manager != null) {
            manager.J.c(this);
        } else {
            this.M = true;
        }
    }
    public interface CropCallback {
    }

    // Blocks touches on the window while the crop is being computed
    public void setLoading(boolean isLoading) {
        // loadingView is assigned in V, so this must not run before V. setFlags with the flag as
        // its own mask sets only FLAG_NOT_TOUCHABLE and leaves other window flags unchanged, and
        // clearFlags removes just that one.
        if (isLoading) {
            Objects.requireNonNull(d().getWindow()).setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE, WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.VISIBLE);
        } else {
            Objects.requireNonNull(d().getWindow()).clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            this.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Full-screen dialog without a title bar
        Objects.requireNonNull(r0.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(r0.getWindow()).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View view = inflater.inflate(R.layout.crop_layout, container, false);

        RatioAdapter adapter = new RatioAdapter(j());
        adapter.listener = this;

        RecyclerView rvRatios = view.findViewById(R.id.fixed_ratio_list);
        rvRatios.setLayoutManager(new LinearLayoutManager(j(),
                LinearLayoutManager.HORIZONTAL,
                false));
        rvRatios.setAdapter(adapter);

        this.cropView = view.findViewById(R.id.crop_view);
        // Free-form mode matches RatioAdapter's initial selection at position 0, the 10:10 free
        // entry; changing one without the other would highlight a ratio the crop frame does not
        // follow.
        this.cropView.setFixedAspectRatio(false);

        view.findViewById(R.id.imgSave).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // A new CropTask is created per click because an AsyncTask instance can execute
                // only once; a second execute on the same instance throws IllegalStateException.
                new CropTask().execute();
            }
        });
        this.loadingView = view.findViewById(R.id.loadingView);
        this.loadingView.setVisibility(View.GONE);
        view.findViewById(R.id.imgClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                O0(false,false);
            }
        });

        return view;
    }

    public void n0(){
        super.n0();
        Dialog dialog = r0;

        // When r0 is null the window is left untouched.
        if (null != dialog) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;

            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
    }

    @Override
    public void p0(View view, Bundle savedInstanceState){
        // cropView is looked up again in the view V returned, and it receives whatever bitmap
        // holds at this point.
        this.cropView = view.findViewById(R.id.crop_view);
        this.cropView.setImageBitmap(this.bitmap);
    }

    public class CropTask extends AsyncTask<Void, Integer, Bitmap> {

        @Override
        public void onPreExecute() {
            // onPreExecute runs on the main thread before doInBackground, so touches are already
            // blocked when cropping starts and save can't be tapped again mid-crop.
            CropDialog.this.setLoading(true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            // Runs off the main thread and reads the cropView set in p0.
            return CropDialog.this.cropView.getCroppedImage();
        }

        @Override
        public void onPostExecute(Bitmap croppedBitmap) {
            // onPostExecute runs on the main thread, so the activity's views may be changed here;
            // touches are unblocked before O0 is called.
            CropDialog.this.setLoading(false);
            EditImageActivity activity = (EditImageActivity) CropDialog.this.callback;
            activity.photoEditorView.setImageSource(croppedBitmap);
            activity.editMode = EditTool.NONE;
            // Called after setImageSource, so it works on the cropped image rather than the old
            // one.
            activity.fitPhotoViewToScreen();

            CropDialog.this.O0(false,false);
        }
    }
}
