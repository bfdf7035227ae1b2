// Stand-in for AndroidX Lifecycle's MutableLiveData: a LiveData whose owner sets or posts the values.
package androidx.lifecycle;

public class MutableLiveData<T> extends LiveData<T> {
}
