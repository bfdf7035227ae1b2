/*
 * Base for adapters that feed pages to a pager. Subclasses supply the count, the item lifecycle,
 * titles and state saving, and this class handles change notification. notifyDataSetChanged first
 * tells the single observer stored by setViewPagerObserver, then every observer registered on the
 * shared DataSetObservable. The setter and the first step both lock on the adapter itself.
 */
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

	/**
	 * Both values are negative, so neither can be mistaken for a real position of 0 or more.
	 */
	public static final int POSITION_UNCHANGED = -1;
	public static final int POSITION_NONE = -2;

	public final DataSetObservable observable = new DataSetObservable();
	/**
	 * Null until setViewPagerObserver is called; while it is null, notifyDataSetChanged skips
	 * straight to the observable.
	 */
	public DataSetObserver viewPagerObserver;

	public abstract int getCount();

	public abstract void destroyItem(ViewGroup container, int position, Object object);

	public abstract boolean isViewFromObject(View view, Object object);

	/**
	 * Defaults to 1.0.
	 */
	public float getPageWidth() {
		return 1.f;
	}

	public abstract void startUpdate(ViewGroup container);

	public abstract void finishUpdate(ViewGroup container);

	public abstract void setPrimaryItem(ViewGroup container, int position, Object object);

	public abstract CharSequence getPageTitle(int position);

	public abstract Parcelable saveState();

	public abstract void restoreState(Parcelable state, ClassLoader loader);

	/**
	 * Defaults to POSITION_UNCHANGED.
	 */
	public int getItemPosition(Object object) {
		return POSITION_UNCHANGED;
	}

	public void notifyDataSetChanged() {
		// Reads viewPagerObserver under the same lock that setViewPagerObserver writes it with.
		synchronized (this) {
			if (viewPagerObserver != null) {
				viewPagerObserver.onChanged();
			}
		}
		// Registered observers are notified outside the lock, so their callbacks do not run while
		// this monitor is held.
		observable.notifyChanged();
	}

	// Holds the single observer that notifyDataSetChanged() notifies before the observable
	public void setViewPagerObserver(DataSetObserver observer) {
		synchronized (this) {
			// Replaces any earlier observer; passing null clears it.
			viewPagerObserver = observer;
		}
	}
}
