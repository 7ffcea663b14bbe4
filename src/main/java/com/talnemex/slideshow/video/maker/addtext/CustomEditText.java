/*
 * Edit field that treats a back press, caught before the input method sees it, as the end of
 * editing: it hides the keyboard and notifies the attached TextStyleDialog.
 */
package com.talnemex.slideshow.video.maker.addtext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.model.styles.TextStyleDialog;

public class CustomEditText extends AppCompatEditText {
    public TextStyleDialog dialogFragment;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // The back key's down event alone finishes the edit; its up event must not finish it again.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            // setDialogFragment must have been called first, because dialogFragment and its
            // editListener are used without a null check.
            dialogFragment.editListener.onEditFinished();
            dialogFragment.O0(false, false);
        }

        // Returning false passes the key on to normal handling, so the back key still reaches the
        // rest of the system.
        return false;
    }

    public void setDialogFragment(TextStyleDialog fragment) {
        dialogFragment = fragment;
    }
}
