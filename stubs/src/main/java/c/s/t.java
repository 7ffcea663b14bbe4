package c.s;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for androidx.lifecycle's ProcessLifecycleOwner (obfuscated c.s.t): ON_START when the first
 * activity starts after the app was in the background, ON_STOP 700 ms after the last one stopped.
 */
public class t implements j_2, Application.ActivityLifecycleCallbacks {
    public static final t s = new t();

    /** The process lifecycle; adding an observer binds it to the running Application. */
    public final f_2 p = new f_2(this) {
        @Override
        public void a(i_2 observer) {
            attach();
            super.a(observer);
        }
    };

    private Application application;
    private int startedCount;
    private boolean stopSent = true;

    private void attach() {
        Application current = ActivityThread.currentApplication();
        if (current != application) {
            application = current;
            startedCount = 0;
            stopSent = true;
            p.clear();
            current.registerActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        // Only ON_START and ON_STOP are sent here; AndroidX also sends ON_CREATE once, ON_RESUME
        // for the first resumed activity and ON_PAUSE for the last paused one.
        if (++startedCount == 1 && stopSent) {
            stopSent = false;
            p.dispatch(f_2.a.ON_START);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startedCount > 0 && --startedCount == 0) {
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (startedCount == 0 && !stopSent) {
                    stopSent = true;
                    p.dispatch(f_2.a.ON_STOP);
                }
            }, 700);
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
    public void onActivitySaveInstanceState(Activity activity, Bundle state) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
