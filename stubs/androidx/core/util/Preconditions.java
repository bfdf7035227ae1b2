// Stand-in for AndroidX Core's Preconditions: the null check the ads code calls.
package androidx.core.util;

public final class Preconditions {
    private Preconditions() {
    }

    /**
     * Returns nothing here, while AndroidX returns the checked reference.
     */
    public static void checkNotNull(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
