package c.b.b;

import android.app.Activity;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

/**
 * Stand-in for AppCompat's AppCompatActivity (obfuscated c.b.b.d_2): the Toolbar becomes the platform
 * action bar, so the options menu and the home/up item work as on a device.
 */
public class d_2 extends Activity {
    private c.p.b.y fragmentManager;

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // Builds a new wrapper on each call, unlike AppCompat, which returns the same ActionBar.
        return bar == null ? null : new ActionBar(bar);
    }

    public c.p.b.y getSupportFragmentManager() {
        if (fragmentManager == null) {
            fragmentManager = new c.p.b.y(this);
        }
        return fragmentManager;
    }
}
