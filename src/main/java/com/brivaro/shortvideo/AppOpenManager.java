/*
 * Keeps a reference to the activity that most recently started or resumed, and registers itself
 * for the application's lifecycle callbacks as soon as it is constructed. The reference survives
 * pause and stop, so an activity in the background stays current until another one starts or it is
 * destroyed.
 */
package com.brivaro.shortvideo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Follows the application's activities and keeps the one currently in front. The ads SDK in use
 * has no app-open ads, so nothing is shown over it.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public final Application application;
    public Activity currentActivity;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared only when the destroyed activity is the current one; destroying an older
        // activity leaves the newer reference in place.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
