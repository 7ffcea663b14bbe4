/*
 * Tracks keyboard height changes for the editor and caches the notch and keyboard heights in the
 * COLLAGE_MAKER_PHOTO_COLLAGE_GRID preferences. While a text style dialog is open, it also posts a
 * relayout of that dialog.
 */
package app.photoeditor.listeners;

import android.content.Context;
import android.os.Handler;

import app.model.styles.LayoutUpdateTask;
import app.model.styles.TextStyleDialog;
import com.talnemex.slideshow.video.maker.UI.photoeditor.EditImageActivity;

public final class KeyboardHeightListener implements d.h.a.a.a.a.a.a.a.a_2 {
    public final EditImageActivity activity;

    public KeyboardHeightListener(EditImageActivity activity) {
        this.activity = activity;
    }

    // A non-positive value is stored as the notch height; a positive one is the keyboard height above the notch.
    public final void a(int heightDelta) {
        if (heightDelta > 0) {
            TextStyleDialog textFragment = this.activity.textFragment;
            if (textFragment != null) {
                // Adds the stored notch height back: a saved notch of 24 and a delta of 800 give
                // 824, and a notch that was never saved reads the default -1, giving 799.
                int keyboardHeight = heightDelta + activity.getApplicationContext().getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", Context.MODE_PRIVATE).getInt("height_of_notch", -1);
                (new Handler()).post(new LayoutUpdateTask(textFragment, keyboardHeight));
                // Saves the same sum; nothing is saved when no text dialog is open.
                activity.getApplicationContext().getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", Context.MODE_PRIVATE).edit().putInt("height_of_keyboard", heightDelta + activity.getApplicationContext().getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", Context.MODE_PRIVATE).getInt("height_of_notch", -1)).apply();
            }
        } else {
            // Negates the delta so the notch height is stored as a positive value, so -24 stores
            // 24.
            activity.getApplicationContext().getSharedPreferences("COLLAGE_MAKER_PHOTO_COLLAGE_GRID", Context.MODE_PRIVATE).edit().putInt("height_of_notch", -heightDelta).apply();
        }

    }
}
