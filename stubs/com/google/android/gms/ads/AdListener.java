// Stand-in for Google Mobile Ads' AdListener: ad events, all empty by default. onAdFailedToLoad(int) is the old
// error-code callback and is called just before onAdFailedToLoad(LoadAdError).
package com.google.android.gms.ads;

/**
 * The SDK's AdListener also has onAdOpened and onAdClicked.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
