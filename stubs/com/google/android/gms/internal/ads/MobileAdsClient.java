// Stand-in for Google Mobile Ads' core (behind MobileAds.initialize): initialises nothing and
// reports completion on the main looper.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAdsClient {
    private static final MobileAdsClient INSTANCE = new MobileAdsClient();

    public static MobileAdsClient getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, String applicationCode, OnInitializationCompleteListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onInitializationComplete(new InitializationStatus()));
        }
    }
}
