package d.j.b.b.a;

import java.util.List;

/** Plain stand-in for the Mobile Ads RequestConfiguration (obfuscated d.j.b.b.a.o). */
public class o {
    public o(int childDirected, int underAge, String maxRating, List<String> testDeviceIds) {
    }
}
