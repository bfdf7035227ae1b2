// Stand-in for Material's SnackbarManager (obfuscated f.d.b.e.i0.n): shows one snackbar at a time and
// dismisses it when its duration runs out (-2 = indefinite, -1 = short, 0 = long, else milliseconds).
package f.d.b.e.i0;

import android.os.Handler;
import android.os.Looper;

public class n {

    /** What the manager shows and dismisses. */
    public interface a {
        void show();

        void dismiss();
    }

    public static final n instance = new n();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public a current;

    public static n b() {
        return instance;
    }

    /** show(duration, callback). */
    public void a(int duration, a callback) {
        if (current != null && current != callback) dismiss(current);
        current = callback;
        callback.show();
        if (duration != -2) {
            handler.postDelayed(() -> dismiss(callback), duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }

    public void dismiss(a callback) {
        if (current != callback) return;
        current = null;
        callback.dismiss();
    }
}
