// Stand-in for AndroidX Lifecycle's AndroidViewModel: a view model that knows the application.
package androidx.lifecycle;

import android.app.Application;

/**
 * Has no ViewModel superclass and no getApplication here, unlike AndroidX.
 */
public class AndroidViewModel {
    public final Application application;

    public AndroidViewModel(Application application) {
        this.application = application;
    }
}
