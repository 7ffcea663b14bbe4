/*
 * Seek bar listener that uses the raw progress as the alpha of the sticker currently selected in
 * the photo editor view; touch start and stop are ignored.
 */
package app.photoeditor.listeners;

import android.widget.SeekBar;

import app.ads.sticker.Sticker;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class StickerAlphaSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final EditImageActivity activity;

    public StickerAlphaSeekListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Sticker sticker = this.activity.photoEditorView.getCurrentSticker();

        // With no sticker selected, the new value is not applied to anything.
        if (sticker != null) {
            sticker.setStickerAlpha(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
