// Stand-in for AndroidX Lifecycle's ViewModelProvider: one view model of each class per
// owner (activity or fragment), made with the application when it is an AndroidViewModel.
package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;

import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class ViewModelProvider {
    /**
     * A recreated activity gets fresh models here, while AndroidX keeps them across configuration
     * changes through its ViewModelStore.
     */
    public static final Map<LifecycleOwner, Map<Class<?>, Object>> stores = new WeakHashMap<>();
    public final LifecycleOwner owner;

    public ViewModelProvider(LifecycleOwner owner) {
        this.owner = owner;
    }

    public <T> T get(Class<T> modelClass) {
        Map<Class<?>, Object> store = stores.computeIfAbsent(owner, o -> new HashMap<>());
        Object model = store.get(modelClass);
        if (model == null) {
            try {
                if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
                    Activity activity = owner instanceof Fragment ? ((Fragment) owner).getActivity() : (Activity) owner;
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
