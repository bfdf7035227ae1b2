// Stand-in for AndroidX Activity's OnBackPressedDispatcher: runs the newest enabled back callback whose
// owner is started, or the host's own back handling when there is none.
package androidx.activity;

import androidx.lifecycle.LifecycleOwner;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class OnBackPressedDispatcher {
    public final Map<OnBackPressedCallback, LifecycleOwner> callbacks = new LinkedHashMap<>();
    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void addCallback(LifecycleOwner owner, OnBackPressedCallback callback) {
        callbacks.put(callback, owner);
        callback.addCancellable(() -> callbacks.remove(callback));
    }

    public void onBackPressed() {
        List<OnBackPressedCallback> newestFirst = new ArrayList<>(callbacks.keySet());
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            OnBackPressedCallback callback = newestFirst.get(i);
            LifecycleOwner owner = callbacks.get(callback);
            if (owner instanceof Fragment && ((Fragment) owner).state == 0 && ((Fragment) owner).manager == null) {
                callbacks.remove(callback);
            } else if (callback.isEnabled() && (!(owner instanceof Fragment) || ((Fragment) owner).state >= Fragment.STARTED)) {
                callback.handleOnBackPressed();
                return;
            }
        }
        fallback.run();
    }
}
