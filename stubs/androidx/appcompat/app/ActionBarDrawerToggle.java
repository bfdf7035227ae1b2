// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle: follows the drawer with
// its arrow drawable and sets it, with the open/close description, as the action bar's up indicator when
// the activity has an action bar.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** The activity's part: whether it shows an action bar, and setting the up indicator. */
    public interface Delegate {
        boolean isNavigationVisible();

        void setActionBarUpIndicator(Drawable upDrawable, int contentDescription);
    }

    public final Delegate activityImpl;
    public final DrawerLayout drawerLayout;
    public final DrawerArrowDrawable slider = new DrawerArrowDrawable();
    public boolean drawerIndicatorEnabled = true;
    public final int openDrawerContentDescRes;
    public final int closeDrawerContentDescRes;
    public boolean warnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        this.drawerLayout = drawerLayout;
        openDrawerContentDescRes = openDescription;
        closeDrawerContentDescRes = closeDescription;
        activityImpl = new Delegate() {
            @Override
            public boolean isNavigationVisible() {
                return activity.getActionBar() != null;
            }

            @Override
            public void setActionBarUpIndicator(Drawable upDrawable, int contentDescription) {
                ActionBar bar = activity.getActionBar();
                if (bar != null) {
                    bar.setHomeAsUpIndicator(upDrawable);
                    bar.setHomeActionContentDescription(contentDescription);
                }
            }
        };
    }

    public void setPosition(float position) {
        slider.setProgress(Math.min(1f, Math.max(0f, position)));
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        setPosition(1f);
        // This stub sets both the drawable and the description on open and close, while AndroidX
        // only updates the description here and installs the indicator in syncState.
        if (drawerIndicatorEnabled) activityImpl.setActionBarUpIndicator(slider, closeDrawerContentDescRes);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        setPosition(0f);
        if (drawerIndicatorEnabled) activityImpl.setActionBarUpIndicator(slider, openDrawerContentDescRes);
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
