package c.p.b;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Stand-in for AndroidX's FragmentManager (obfuscated c.p.b.y), one per activity: runs its fragments
 * up to the host's state and forwards the host's resume to them.
 */
public class y {
    public final Activity host;
    /** mNonConfig. */
    public final NonConfig J = new NonConfig();
    private final ArrayList<Fragment> mAdded = new ArrayList<>();

    /** Retained-fragment registry (FragmentManagerViewModel). */
    public static class NonConfig {
        /** addRetainedFragment: nothing is recreated here, so there is nothing to keep. */
        public void c(Fragment fragment) {
        }
    }

    public y(Activity host) {
        this.host = host;
        // Only the host's post-resume reaches the fragments; pause, stop and destroy are never
        // forwarded, whereas AndroidX moves fragments through those states too.
        host.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityPostResumed(Activity activity) {
                for (Fragment f : new ArrayList<>(mAdded)) {
                    f.l0();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle state) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Adds a fragment: R (first time only), V with the given container (its view is added to it), p0, L,
     * n0, and l0 when the host is already resumed.
     */
    public void add(Fragment f, ViewGroup container) {
        f.C = this;
        if (!f.mCreated) {
            f.mCreated = true;
            f.R(null);
        }
        f.mView = f.V(f.onGetLayoutInflater(null), container, null);
        if (f.mView != null) {
            f.p0(f.mView, null);
            if (container != null) {
                container.addView(f.mView);
            }
        }
        f.L(null);
        mAdded.add(f);
        f.n0();
        if (host.isResumed()) {
            f.l0();
        }
    }

    /** Removes a fragment and takes its view out of its parent; the instance keeps its state. */
    public void remove(Fragment f) {
        // AndroidX takes a removed fragment through pause, stop, view destruction and destroy, but
        // no lifecycle method is called here.
        mAdded.remove(f);
        if (f.mView != null && f.mView.getParent() instanceof ViewGroup) {
            ((ViewGroup) f.mView.getParent()).removeView(f.mView);
        }
        f.mView = null;
    }
}
