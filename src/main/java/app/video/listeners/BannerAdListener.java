package app.video.listeners;

import android.view.View;

import com.talnemex.slideshow.video.maker.vm.ui.SaveVideoFileActivity;
import com.google.android.gms.ads.AdView;

/**
 * Banner ad callbacks for the save screen. f makes the AdView visible, and the other three
 * callbacks leave it as it is.
 */
public class BannerAdListener extends d.j.b.b.a.c_2 {

    public final AdView adView;

    public BannerAdListener(SaveVideoFileActivity saveVideoFileActivity, AdView adView) {
        this.adView = adView;
    }

    @Override
    public void f() {
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void b() {

    }

    @Override
    public void c(d.j.b.b.a.k_2 adError) {

    }

    @Override
    public void g() {

    }
}
