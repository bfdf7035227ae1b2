// Stand-in for Google Mobile Ads' internal logger (f.d.b.d.e.q.e_2): b logs errors, c logs warnings.
package f.d.b.d.e.q;

import android.util.Log;

public final class e_2 {
    private static final String TAG = "Ads";

    private e_2() {
    }

    public static void b(String message, Throwable error) {
        Log.e(TAG, message, error);
    }

    public static void c(String message, Throwable error) {
        Log.w(TAG, message, error);
    }
}
