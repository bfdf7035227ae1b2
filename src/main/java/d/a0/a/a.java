package d.a0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class a {

	public final DataSetObservable a = new DataSetObservable();
	public DataSetObserver b_3;

	public abstract int a();

	public abstract void a(ViewGroup container, int position, Object object);

	public abstract boolean a(View view, Object object);

	/**
	 * Defaults to 1.0.
	 */
	public float b() {
		return 1.f;
	}

	public abstract void a(ViewGroup container);

	public abstract void b(ViewGroup container);

	public abstract void b(ViewGroup container, int position, Object object);

	public abstract CharSequence a(int position);

	public abstract Parcelable d();

	public abstract void a(Parcelable state, ClassLoader loader);

	/**
	 * Defaults to -1.
	 */
	public int a(Object object) {
		return -1;
	}

	public void c() {
		// Reads b_3 under the same lock that a(DataSetObserver) writes it with.
		synchronized (this) {
			if (b_3 != null) {
				b_3.onChanged();
			}
		}
		// Registered observers are notified outside the lock, so their callbacks do not run while
		// this monitor is held.
		a.notifyChanged();
	}

	// Holds the single observer that c() notifies before the observable
	public void a(DataSetObserver observer) {
		synchronized (this) {
			// Replaces any earlier observer; passing null clears it.
			b_3 = observer;
		}
	}
}
