package d.j.b.b.e.a;

import android.content.Context;

/** Plain stand-in for a Mobile Ads internal: the request converter. */
public class zo {
    public static final zo a = new zo();

    public ls a(Context context, ls request) {
        return request;
    }
}
