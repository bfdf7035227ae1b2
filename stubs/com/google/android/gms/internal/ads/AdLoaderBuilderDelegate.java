// Stand-in for Google Mobile Ads' internal ad loader builder: collects the native ad and ad
// listeners for an AdLoader. The "remote" calls never fail; they declare RemoteException as the SDK does.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class AdLoaderBuilderDelegate {
    public NativeAdListenerWrapper nativeAdListener;
    public AdListenerWrapper adListener;

    public void setNativeAdListener(NativeAdListenerWrapper listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void setAdListener(AdListenerWrapper listener) throws RemoteException {
        adListener = listener;
    }

    /** Builds the loader's backing object: this builder. */
    public AdLoaderBuilderDelegate build() throws RemoteException {
        return this;
    }
}
