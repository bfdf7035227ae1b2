// Stand-in for AndroidX Lifecycle's MutableLiveData: a(value) posts the value to the main thread.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
    /** postValue. */
    public void a(T newValue) {
        postValue(newValue);
    }
}
