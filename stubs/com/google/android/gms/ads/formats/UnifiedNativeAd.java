// Stand-in for Google Mobile Ads' UnifiedNativeAd: the stand-in SDK never delivers one.
package com.google.android.gms.ads.formats;

/**
 * Has none of the SDK's content getters.
 */
public abstract class UnifiedNativeAd {
    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
