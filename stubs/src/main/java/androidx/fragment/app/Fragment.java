package androidx.fragment.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.p.b.y;

/**
 * Stand-in for AndroidX's Fragment, with the obfuscated member names the code uses. Its manager
 * ({@link y}) runs the lifecycle: R (onCreate), V (onCreateView), p0 (onViewCreated), L (onActivityCreated),
 * n0 (onStart), l0 (onResume).
 */
public class Fragment {
    /** mFragmentManager: set when the fragment is added. */
    public y C;
    /** mCalled, mRetainInstance, mRetainInstanceChangedWhileDetached. */
    public boolean P, L, M;
    /** The view V returned, while the fragment is added. */
    public View mView;
    /** Whether R has run. */
    public boolean mCreated;
    private Bundle mArguments;

    public void setArguments(Bundle args) {
        mArguments = args;
    }

    public final Bundle getArguments() {
        return mArguments;
    }

    /** onCreate. */
    public void R(Bundle savedInstanceState) {
        P = true;
    }

    /** onCreateView. */
    public View V(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** onViewCreated. */
    public void p0(View view, Bundle savedInstanceState) {
    }

    /** onActivityCreated. */
    public void L(Bundle savedInstanceState) {
        P = true;
    }

    /** onStart. */
    public void n0() {
        P = true;
    }

    /** onResume. */
    public void l0() {
        P = true;
    }

    /** The inflater V gets. */
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        return LayoutInflater.from(d());
    }

    /** getActivity: the manager's host. */
    public final Activity d() {
        return C == null ? null : C.host;
    }

    /** getContext. */
    public final Context j() {
        return d();
    }

    /** getResources. */
    public final Resources C() {
        // Unattached, this throws NullPointerException here; Fragment throws
        // IllegalStateException.
        return d().getResources();
    }

    /** startActivity. */
    public void L0(Intent intent) {
        d().startActivity(intent);
    }

    /** setHasOptionsMenu. */
    public void F0(boolean hasMenu) {
        // hasMenu is not kept: any call with a manager invalidates the menu, where Fragment stores
        // the flag and invalidates only on a change while added and shown.
        if (C != null) {
            C.host.invalidateOptionsMenu();
        }
    }
}
