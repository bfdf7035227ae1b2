// Stand-in for Material's SnackbarManager: shows one snackbar at a time and
// dismisses it when its duration runs out (-2 = indefinite, -1 = short, 0 = long, else milliseconds).
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;

public class SnackbarManager {

    /** What the manager shows and dismisses. */
    public interface Callback {
        void show();

        void dismiss();
    }

    public static final SnackbarManager instance = new SnackbarManager();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public SnackbarManager.Callback current;

    public static SnackbarManager getInstance() {
        return instance;
    }

    public void show(int duration, Callback callback) {
        if (current != null && current != callback) dismiss(current);
        current = callback;
        callback.show();
        if (duration != -2) {
            // Earlier timers are never cancelled, so showing the same callback again can be
            // dismissed by its first timer; Material resets the timeout.
            handler.postDelayed(() -> dismiss(callback), duration == -1 ? 1500 : duration == 0 ? 2750 : duration);
        }
    }

    public void dismiss(SnackbarManager.Callback callback) {
        if (current != callback) return;
        current = null;
        callback.dismiss();
    }
}
