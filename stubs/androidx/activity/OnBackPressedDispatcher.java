// Stand-in for AndroidX Activity's OnBackPressedDispatcher: runs the newest enabled back callback whose
// owner is started, or the host's own back handling when there is none.
package androidx.activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import d.p.l_2;

public class OnBackPressedDispatcher {
    public final Map<d.a.b, l_2> callbacks = new LinkedHashMap<>();
    public final Runnable fallback;

    public OnBackPressedDispatcher(Runnable fallback) {
        this.fallback = fallback;
    }

    public void a(l_2 owner, d.a.b callback) {
        callbacks.put(callback, owner);
        callback.a(() -> callbacks.remove(callback));
    }

    public void onBackPressed() {
        List<d.a.b> newestFirst = new ArrayList<>(callbacks.keySet());
        for (int i = newestFirst.size() - 1; i >= 0; i--) {
            d.a.b callback = newestFirst.get(i);
            l_2 owner = callbacks.get(callback);
            if (owner instanceof Fragment && ((Fragment) owner).state == 0 && ((Fragment) owner).manager == null) {
                callbacks.remove(callback);
            } else if (callback.b() && (!(owner instanceof Fragment) || ((Fragment) owner).state >= Fragment.STARTED)) {
                callback.a();
                return;
            }
        }
        fallback.run();
    }
}
