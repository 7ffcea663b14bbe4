package d.j.b.b.a.x;

import com.google.android.gms.ads.initialization.InitializationStatus;

/** Plain stand-in for the Mobile Ads InitializationStatus (obfuscated d.j.b.b.a.x.b_2). */
public class b_2 implements InitializationStatus {
}
