package d.j.b.b.e.a;

import d.j.b.b.a.t.a;

/** Plain stand-in for a Mobile Ads internal: wraps an app-open load callback. */
public class hj {
    final a.a_2 callback;

    public hj(a.a_2 callback, String adUnitId) {
        this.callback = callback;
    }
}
