// Stand-in for AndroidX's FragmentManager: keeps the fragments added into container
// views and moves each to the host's state, capped by the fragment's own maximum.
package androidx.fragment.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    public final FragmentActivity activity;
    public final Fragment parent;
    public final List<Fragment> fragments = new ArrayList<>();
    public int state;

    public FragmentManager(FragmentActivity activity, Fragment parent) {
        this.activity = activity;
        this.parent = parent;
    }

    /**
     * Attaches and moves the fragment at once, while AndroidX does this through a
     * FragmentTransaction committed asynchronously.
     */
    public void add(ViewGroup container, Fragment fragment, int maxState) {
        fragment.host = activity;
        fragment.manager = this;
        fragment.container = container;
        fragment.maxState = maxState;
        fragments.add(fragment);
        fragment.moveTo(Math.min(state, maxState));
    }

    public void setMaxState(Fragment fragment, int maxState) {
        fragment.maxState = maxState;
        fragment.moveTo(Math.min(state, maxState));
    }

    public void remove(Fragment fragment) {
        fragments.remove(fragment);
        fragment.moveTo(0);
        fragment.manager = null;
    }

    public void dispatch(int newState) {
        state = newState;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.moveTo(Math.min(state, fragment.maxState));
        }
    }
}
