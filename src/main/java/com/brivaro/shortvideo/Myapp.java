/*
 * Starts the mobile ads SDK when the process starts and creates an AppOpenManager bound to this
 * application; the completion callback is empty, so nothing waits for initialization to finish.
 */
package com.brivaro.shortvideo;

import android.app.Application;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.internal.ads.MobileAdsClient;

public class Myapp extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
            OnInitializationCompleteListener initializationListener = new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                }
            };

            // Initialize the mobile ads SDK
            MobileAdsClient.getInstance().initialize(this, null, initializationListener);
        // Created after the initialize call; this class keeps no reference to the instance.
        new AppOpenManager(this);

        }



}
