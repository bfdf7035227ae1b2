// Stand-in for AndroidX's FragmentStatePagerAdapter (obfuscated d.m.d.w) on the project's pager adapter
// base d.a0.a.a: each page is the fragment b(position), added into the page's container and resumed.
package d.m.d;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class w extends d.a0.a.a {
    public final r fm;

    public w(r fm) {
        this.fm = fm;
    }

    public abstract Fragment b(int position);

    /** Instantiates the page at position into container. */
    public Object a(ViewGroup container, int position) {
        Fragment fragment = b(position);
        fm.add(container, fragment, Fragment.RESUMED);
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        fm.remove((Fragment) object);
    }

    @Override
    public boolean a(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public void a(ViewGroup container) {
    }

    @Override
    public void b(ViewGroup container) {
    }

    @Override
    public void b(ViewGroup container, int position, Object object) {
    }

    @Override
    public CharSequence a(int position) {
        return null;
    }

    @Override
    public Parcelable d() {
        return null;
    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {
    }
}
