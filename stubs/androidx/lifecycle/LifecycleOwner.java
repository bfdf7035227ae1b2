// Stand-in for AndroidX Lifecycle's LifecycleOwner: marks activities and fragments.
package androidx.lifecycle;

/**
 * Has no getLifecycle, which AndroidX's interface requires.
 */
public interface LifecycleOwner {
}
