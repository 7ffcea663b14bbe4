package d.h.a.a.a.a.a.a;

import android.view.ViewTreeObserver;

/** Plain stand-in for the keyboard-height provider's layout listener (obfuscated d.h.a.a.a.a.a.a.b_2). */
public class b_2 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final a provider;

    public b_2(a provider) {
        this.provider = provider;
    }

    @Override
    public void onGlobalLayout() {
    }
}
