package d.j.b.b.e.a;

import android.os.RemoteException;

import com.google.android.gms.ads.MobileAds;

import d.j.b.b.a.k_2;

/** Plain stand-in for a Mobile Ads internal: the app-open ad manager; Z loads. */
public class vq {
    private hj listener;

    public void r2(gp orientation) throws RemoteException {
    }

    public void z1(hj listener) throws RemoteException {
        this.listener = listener;
    }

    public void Z(ls request) throws RemoteException {
        hj target = listener;
        MobileAds.answer(() -> target.callback.b(new d.j.b.b.a.t.a()), () -> target.callback.a(new k_2()));
    }
}
