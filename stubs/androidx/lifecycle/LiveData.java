// Stand-in for AndroidX Lifecycle's LiveData: holds a value and tells its observers of each new one on the
// main thread.
package androidx.lifecycle;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public abstract class LiveData<T> {
    public final List<Observer<? super T>> observers = new ArrayList<>();
    public T value;

    /**
     * Ignores the owner's lifecycle and replays no current value, unlike AndroidX.
     */
    public void observe(LifecycleOwner owner, Observer<? super T> observer) {
        observers.add(observer);
    }

    public void setValue(T newValue) {
        value = newValue;
        for (Observer<? super T> observer : new ArrayList<>(observers)) observer.onChanged(newValue);
    }

    public void postValue(T newValue) {
        new Handler(Looper.getMainLooper()).post(() -> setValue(newValue));
    }
}
