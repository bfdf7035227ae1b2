// Stand-in for AndroidX's FragmentStatePagerAdapter on the project's pager adapter
// base PagerAdapter: each page is the fragment getItem(position), added into the page's container and resumed.
package androidx.fragment.app;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class FragmentStatePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public final FragmentManager fm;

    public FragmentStatePagerAdapter(FragmentManager fm) {
        this.fm = fm;
    }

    public abstract Fragment getItem(int position);

    /** Instantiates the page at position into container. */
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        // Resumes every page, while AndroidX with BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT caps all
        // but the primary page at STARTED.
        fm.add(container, fragment, Fragment.RESUMED);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fm.remove((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public void finishUpdate(ViewGroup container) {
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * Saves nothing here, while AndroidX saves each removed fragment's state and restores it.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
