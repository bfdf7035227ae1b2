// Stand-in for AndroidX Lifecycle's ViewModelProvider (also d.p.a0): one view model of each class per
// owner (activity or fragment), made with the application when it is an AndroidViewModel.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import d.p.l_2;

public class ViewModelProvider {
    public static final Map<l_2, Map<Class<?>, Object>> stores = new WeakHashMap<>();
    public final l_2 owner;

    public ViewModelProvider(l_2 owner) {
        this.owner = owner;
    }

    public <T> T get(Class<T> modelClass) {
        Map<Class<?>, Object> store = stores.computeIfAbsent(owner, o -> new HashMap<>());
        Object model = store.get(modelClass);
        if (model == null) {
            try {
                if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                    Activity activity = owner instanceof Fragment ? ((Fragment) owner).c() : (Activity) owner;
                    model = modelClass.getConstructor(Application.class).newInstance(activity.getApplication());
                } else {
                    model = modelClass.getConstructor().newInstance();
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Cannot create an instance of " + modelClass, e);
            }
            store.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
