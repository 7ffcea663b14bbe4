/*
 * Opens the text style dialog when a text sticker is edited. While the dialog is shown, the
 * sticker's border is hidden and it is deselected, and the dialog starts with the sticker's style.
 * The dialog and its listener are stored on the activity. Choosing a style swaps the last handled
 * sticker for a new TextSticker built from that style, and dismissing the dialog restores the
 * border.
 */
package app.photoeditor.listeners;

import app.model.styles.ShadowStyle;
import app.model.styles.TextStyleDialog;
import app.ads.sticker.Sticker;
import app.ads.sticker.TextSticker;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;
import com.talnemex.slideshow.video.maker.sticker.StickerView;
import com.talnemex.slideshow.video.maker.view.PhotoEditorView;

public class StickerEditListener implements StickerView.OnStickerOperationListener {
    public final EditImageActivity activity;

    public StickerEditListener(EditImageActivity activity) {
        this.activity = activity;
    }

    public void openStickerEditor(Sticker sticker) {
        // Only TextSticker instances are edited; any other sticker, or null, leaves the view
        // unchanged.
        if (sticker instanceof TextSticker) {
            sticker.drawBorder = false;
            // Deselects the sticker so no handling sticker stays active while the dialog is open.
            this.activity.photoEditorView.setHandlingSticker(null);
            ShadowStyle shadowStyle = ((TextSticker) sticker).style;
            TextStyleDialog dialog = new TextStyleDialog();
            dialog.style = shadowStyle;
            dialog.R0(this.activity.getSupportFragmentManager(), TextStyleDialog.TAG);
            this.activity.textFragment = dialog;
            this.activity.textDialogListener = new TextStyleDialog.StyleDialogListener() {
                public void onStyleSelected(ShadowStyle shadowStyle) {
                    PhotoEditorView photoEditorView = StickerEditListener.this.activity.photoEditorView;
                    // Replaces the sticker instead of changing it: the old one is removed from the
                    // sticker list before the restyled copy is added.
                    photoEditorView.getStickers().remove(StickerEditListener.this.activity.photoEditorView.getLastHandlingSticker());
                    EditImageActivity editActivity = StickerEditListener.this.activity;
                    editActivity.photoEditorView.addSticker(new TextSticker(editActivity, shadowStyle));
                }

                public void onDismiss() {
                    PhotoEditorView photoEditorView = StickerEditListener.this.activity.photoEditorView;
                    Sticker sticker = photoEditorView.getLastHandlingSticker();
                    // Only a sticker with a hidden border is changed, and invalidate redraws the
                    // view so the border appears again.
                    if (sticker != null && !sticker.drawBorder) {
                        sticker.drawBorder = true;
                        photoEditorView.invalidate();
                    }
                }
            };

            // Passes the same listener to the dialog so its style choices and dismissal reach the
            // callbacks above.
            this.activity.textFragment.listener = this.activity.textDialogListener;
        }
    }
}
