// Stand-in for the com.pesonal.adsdk splash screen base: no network, checkAppConfig always reports success.
package com.pesonal.adsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.resources2.ResultCallback;

public class ADS_SplashActivity extends AppCompatActivity {
    public void checkAppConfig(Activity activity, int versionCode, ResultCallback callback) {
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
