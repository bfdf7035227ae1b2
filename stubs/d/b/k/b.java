// Stand-in for AndroidX AppCompat's ActionBarDrawerToggle (obfuscated d.b.k.b): follows the drawer with
// its arrow drawable and sets it, with the open/close description, as the action bar's up indicator when
// the activity has an action bar.
package d.b.k;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import d.b.m.a.d_2;

public class b implements DrawerLayout.d_2 {

    /** The activity's part: a() tells whether it shows an action bar, a(drawable, res) sets the up indicator. */
    public interface a {
        boolean a();

        void a(Drawable upDrawable, int contentDescription);
    }

    public final a c;
    public final DrawerLayout d;
    public final d_2 e = new d_2();
    public boolean g = true;
    public final int h;
    public final int i;
    public boolean j;

    public b(Activity activity, DrawerLayout drawerLayout, int openDescription, int closeDescription) {
        d = drawerLayout;
        h = openDescription;
        i = closeDescription;
        c = new a() {
            @Override
            public boolean a() {
                return activity.getActionBar() != null;
            }

            @Override
            public void a(Drawable upDrawable, int contentDescription) {
                ActionBar bar = activity.getActionBar();
                if (bar != null) {
                    bar.setHomeAsUpIndicator(upDrawable);
                    bar.setHomeActionContentDescription(contentDescription);
                }
            }
        };
    }

    /** setPosition. */
    public void a(float position) {
        e.a(Math.min(1f, Math.max(0f, position)));
    }

    @Override
    public void a(View drawerView, float slideOffset) {
        a(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        a(1f);
        if (g) c.a(e, i);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        a(0f);
        if (g) c.a(e, h);
    }

    @Override
    public void b(int newState) {
    }
}
