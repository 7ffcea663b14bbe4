package d.j.b.b.e.a;

import java.util.ArrayList;
import java.util.List;

/** Plain stand-in for a Mobile Ads internal: the ad request builder (test device ids in d). */
public class ks {
    public final List<String> d = new ArrayList<>();
}
