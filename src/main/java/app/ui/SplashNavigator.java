/*
 * When an ad is closed, starts MainActivity from the held SplashActivity and finishes that
 * activity, so back navigation does not return to it.
 */
package app.ui;

import android.content.Intent;

import com.brivaro.shortvideo.MainActivity;
import com.brivaro.shortvideo.SplashActivity;

import app.resources2.AdManager;

public class SplashNavigator implements AdManager.AdCloseListener {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        Intent i = new Intent(activity, MainActivity.class);
        activity.startActivity(i);
        activity.finish();
    }
}
