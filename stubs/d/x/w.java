// Stand-in for the null-check helper (d.x.w, Preconditions.checkNotNull) the ads code calls.
package d.x;

public final class w {
    private w() {
    }

    public static void a(Object reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}
