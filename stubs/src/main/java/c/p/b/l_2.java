package c.p.b;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for AndroidX's DialogFragment (obfuscated c.p.b.l_2): shows V's view in a Dialog
 * ({@link #r0}), made before V runs; the dialog gets its content and is shown in n0 (onStart).
 */
public class l_2 extends Fragment implements DialogInterface.OnDismissListener {
    /** mDialog. */
    public Dialog r0;
    private boolean mDismissed;

    /** show: adds this fragment to the manager, which runs its lifecycle and so shows the dialog. */
    public void R0(y manager, String tag) {
        mDismissed = false;
        // The tag is ignored and the fragment is added at once, whereas AndroidX's show commits a
        // transaction that runs later and records the tag.
        manager.add(this, null);
    }

    /** dismissInternal: closes the dialog and removes the fragment. */
    public void O0(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDismissed) {
            return;
        }
        mDismissed = true;
        if (r0 != null) {
            r0.setOnDismissListener(null);
            r0.dismiss();
        }
        if (C != null) {
            C.remove(this);
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        r0 = new Dialog(d());
        r0.setOwnerActivity(d());
        r0.setOnDismissListener(this);
        return LayoutInflater.from(r0.getContext());
    }

    @Override
    public void n0() {
        super.n0();
        if (mView != null && mView.getParent() == null) {
            r0.setContentView(mView);
        }
        r0.show();
    }

    /** The dialog was closed by the user (back, outside touch). */
    @Override
    public void onDismiss(DialogInterface dialog) {
        O0(true, true);
    }
}
