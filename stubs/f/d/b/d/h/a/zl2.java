// Stand-in for Google Mobile Ads' internal ad loader builder (zl2): collects the native ad and ad
// listeners for an AdLoader. The "remote" calls never fail; they declare RemoteException as the SDK does.
package f.d.b.d.h.a;

import android.os.RemoteException;

public class zl2 {
    public q5 nativeAdListener;
    public hk2 adListener;

    public void a(q5 listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void a(hk2 listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader's backing object: this builder. */
    public zl2 N0() throws RemoteException {
        return this;
    }
}
