// Stand-in for Google Mobile Ads' AdLoader: loads nothing, every request fails with "no fill".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.internal.ads.AdClientRegistry;
import com.google.android.gms.internal.ads.AdListenerWrapper;
import com.google.android.gms.internal.ads.AdLoaderBuilderDelegate;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.AdsLog;
import com.google.android.gms.internal.ads.NativeAdListenerWrapper;

public class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    /**
     * The context is ignored and the native ad listener collected by the builder is dropped; only
     * the AdListener is kept.
     */
    public AdLoader(Context context, AdLoaderBuilderDelegate builder) {
        this.adListener = builder.adListener == null ? null : builder.adListener.listener;
    }

    public void loadAd(AdRequest request) {
        loadAds(request, 1);
    }

    /** Requests up to maxAds native ads; none arrive, the listener hears "no fill". */
    public void loadAds(AdRequest request, int maxAds) {
        loading = true;
        NoFill.report(adListener, () -> loading = false);
    }

    public boolean isLoading() {
        return loading;
    }

    public static class Builder {
        private final Context context;
        private final AdLoaderBuilderDelegate builder;

        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.builder = AdClientRegistry.INSTANCE.builderFactory.newAdLoaderBuilder(context, adUnitId, new AdapterCreator());
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            try {
                builder.setNativeAdListener(new NativeAdListenerWrapper(listener));
            } catch (RemoteException e) {
                AdsLog.warning("Failed to add google native ad listener", e);
            }
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            try {
                builder.setAdListener(new AdListenerWrapper(listener));
            } catch (RemoteException e) {
                AdsLog.warning("Failed to set AdListener.", e);
            }
            return this;
        }

        public AdLoader build() {
            try {
                return new AdLoader(context, builder.build());
            } catch (RemoteException e) {
                AdsLog.error("Failed to build AdLoader.", e);
                return null;
            }
        }
    }
}
