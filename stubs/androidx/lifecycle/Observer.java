// Stand-in for AndroidX Lifecycle's Observer (also d.p.s in the code).
package androidx.lifecycle;

public interface Observer<T> {
    void onChanged(T t);
}
