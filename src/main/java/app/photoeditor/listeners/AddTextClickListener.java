/*
 * Click handler for the photo editor's add-text action. It keeps no state of its own and works
 * only through the activity's public photoEditorView field and its showTextStickerDialog method.
 */
package app.photoeditor.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public class AddTextClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public AddTextClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Clears the current sticker selection before the text sticker dialog is shown.
        this.activity.photoEditorView.setHandlingSticker(null);
        this.activity.showTextStickerDialog();
    }
}
