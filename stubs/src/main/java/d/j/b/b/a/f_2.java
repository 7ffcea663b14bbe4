package d.j.b.b.a;

import com.google.android.gms.ads.AdRequest;

/** Plain stand-in for the Mobile Ads AdRequest under its obfuscated name d.j.b.b.a.f_2. */
public class f_2 extends AdRequest {
    public f_2(a builder) {
    }

    /** AdRequest.Builder. */
    public static class a {
    }
}
