package androidx.appcompat.app;

/** Stand-in for AppCompat's ActionBar (obfuscated members), over the platform action bar. */
public class ActionBar {
    private final android.app.ActionBar bar;

    public ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** setHomeAsUpIndicator. */
    public void o(int resId) {
        bar.setHomeAsUpIndicator(resId);
    }

    /** setDisplayHomeAsUpEnabled. */
    public void m(boolean show) {
        bar.setDisplayHomeAsUpEnabled(show);
    }

    /** setDisplayShowTitleEnabled. */
    public void n(boolean show) {
        bar.setDisplayShowTitleEnabled(show);
    }

    /** setHomeButtonEnabled. */
    public void p(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }
}
