package d.j.b.b.e.a;

import android.content.Context;
import android.os.RemoteException;

/** Plain stand-in for a Mobile Ads internal: builds the app-open ad manager. */
public class pp {
    public pp(yp api, Context context, ap size, String adUnitId, m40 adapterCreator) {
    }

    public Object d(Context context, boolean unused) throws RemoteException {
        return new vq();
    }
}
