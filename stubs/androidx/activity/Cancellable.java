// Stand-in for AndroidX Activity's Cancellable: what a back callback keeps to remove itself.
package androidx.activity;

public interface Cancellable {
    void cancel();
}
