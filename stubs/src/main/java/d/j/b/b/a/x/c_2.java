package d.j.b.b.a.x;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/** Plain stand-in for the Mobile Ads OnInitializationCompleteListener (obfuscated d.j.b.b.a.x.c_2). */
public interface c_2 extends OnInitializationCompleteListener {
    void onInitializationComplete(b_2 status);

    @Override
    default void onInitializationComplete(InitializationStatus status) {
        onInitializationComplete((b_2) status);
    }
}
